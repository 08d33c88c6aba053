/*
 * Receives typed messages for the main screen, built with the value 56 handed to its parent. Each
 * delivered message shows the badge with the text "1", and a message of type 32 also hides the
 * pairing tip fragment.
 */
package com.belteria.wujian.activity;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;

import com.belteria.wujian.bean.Payload;
import com.belteria.wujian.receiver.TypedMessageReceiver;

class MessageReceiver extends TypedMessageReceiver {
	final MainActivity mainActivity;

	public MessageReceiver(MainActivity mainActivity) {
		super(56);
		this.mainActivity = mainActivity;
	}

	@Override protected void onMessage(Context context, Payload payload, int what) {
		mainActivity.badgeView.setText("1");
		mainActivity.badgeView.setBadgePosition(2);
		mainActivity.badgeView.show();

		if (what == 32) {
			// Checking isHidden first avoids committing a hide transaction when the tip is already
			// hidden.
			if (!mainActivity.pairTipFragment.isHidden()) {
				FragmentTransaction ft = mainActivity.getSupportFragmentManager().beginTransaction();
				ft.hide(mainActivity.pairTipFragment);
				ft.commit();
			}
		}
	}
}
