/*
 * AvatarAnimListener reads icon when a slide ends. PushService also uses the NEW_REQUEST drawable
 * as its notification icon.
 */
package com.belteria.wujian.activity;

import com.belteria.wujian.R;

/**
 * The states of the pairing page, each with the image of its state icon.
 */
enum PairState {
	NEW_REQUEST(R.drawable.pair_new_request), SINGLE(R.drawable.pair_unpaired), PAIRED(
			R.drawable.pair_paired_flipped);

	final int icon;

	PairState(int icon) {
		this.icon = icon;
	}
}
