/*
 * Reads PairActivity's state when each animation ends, not when the listener is made. The icon
 * therefore shows whatever state was set last, even if the state changed during the slide.
 */
package com.belteria.wujian.activity;

import android.view.animation.Animation;

/**
 * Sets the image of the current state when the state icon's slide ends.
 */
class AvatarAnimListener implements Animation.AnimationListener {
	final PairActivity pairActivity;

	AvatarAnimListener(PairActivity pairActivity) {
		this.pairActivity = pairActivity;
	}

	@Override public void onAnimationStart(Animation animation) {
	}

	@Override public void onAnimationEnd(Animation animation) {
		pairActivity.stateIcon.setImageResource(pairActivity.state.icon);
	}

	@Override public void onAnimationRepeat(Animation animation) {
	}
}
