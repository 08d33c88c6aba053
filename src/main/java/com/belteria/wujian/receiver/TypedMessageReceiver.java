/*
 * Reads the what extra, which is 0 when absent, and ANDs it with the mask. The payload extra is
 * parsed only on a match. For example, mask 56 with what 16 gives 16 and passes, while mask 56
 * with what 1 gives 0 and is dropped.
 */
package com.belteria.wujian.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belteria.wujian.bean.Payload;
import com.google.gson.Gson;

/**
 * Hears the push messages that PushService broadcasts locally, only those whose what is in the
 * mask.
 */
public abstract class TypedMessageReceiver extends BroadcastReceiver {

	private final int mask;

	public TypedMessageReceiver(int mask) {
		this.mask = mask;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int what = intent.getIntExtra("what", 0);
		if ((what & mask) != 0) {
			onMessage(context, new Gson().fromJson(intent.getStringExtra("payload"), Payload.class),
					what);
		}
	}

	protected abstract void onMessage(Context context, Payload payload, int what);
}
