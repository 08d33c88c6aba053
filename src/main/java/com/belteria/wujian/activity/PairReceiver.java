/*
 * Listens with mask 56, which is 8 + 16 + 32, so location messages (what 1) never reach it.
 */
package com.belteria.wujian.activity;

import android.content.Context;

import com.belteria.wujian.bean.Payload;
import com.belteria.wujian.receiver.TypedMessageReceiver;
import com.belteria.wujian.util.AppCache;

/**
 * Moves the pairing page on pair messages: 8 a new request, 16 disconnected, 32 accepted.
 */
class PairReceiver extends TypedMessageReceiver {
	final PairActivity pairActivity;

	PairReceiver(PairActivity pairActivity) {
		super(56);
		this.pairActivity = pairActivity;
	}

	@Override protected void onMessage(Context context, Payload payload, int what) {
		switch (what) {
			case 8:
				// The request is read from AppCache, not from the payload. PushService stores the
				// sender there before it sends the broadcast.
				pairActivity.pendingRequest = AppCache.getInstance().getNewPairRequest();
				pairActivity.setState(PairState.NEW_REQUEST);
				break;
			case 16:
				pairActivity.setState(PairState.SINGLE);
				break;
			case 32:
				pairActivity.setState(PairState.PAIRED);
				break;
		}
	}
}
