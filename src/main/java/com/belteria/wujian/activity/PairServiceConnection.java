/*
 * Passes the bound push service to PairActivity. The binder is wrapped as a PushInterface on
 * connect, and the field is reset to null on disconnect, so users of pushService must check for
 * null.
 */
package com.belteria.wujian.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belteria.wujian.PushInterfaceStub;

class PairServiceConnection implements ServiceConnection {
	final PairActivity pairActivity;

	PairServiceConnection(PairActivity pairActivity) {
		this.pairActivity = pairActivity;
	}

	@Override public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		pairActivity.pushService = PushInterfaceStub.asInterface(iBinder);
	}

	@Override public void onServiceDisconnected(ComponentName componentName) {
		pairActivity.pushService = null;
	}
}
