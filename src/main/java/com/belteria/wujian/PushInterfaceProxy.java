/*
 * Client-side binder proxy that turns each PushInterface call into a transaction on the remote
 * binder. Each method writes the interface descriptor and its arguments into a pooled Parcel and
 * transacts with a fixed code (1 bind, 2 setToken, 3 isActive). That code must match the stub's
 * switch. The method then rethrows any remote exception, reads a boolean reply as a non-zero int,
 * and recycles both parcels in finally even when the call throws.
 */
package com.belteria.wujian;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class PushInterfaceProxy implements PushInterface {

	private IBinder remote;

	PushInterfaceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void setToken(String token) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.belteria.wujian.IPushInterface");
			data.writeString(token);
			remote.transact(2, data, reply, 0);
			// readException rethrows an exception the stub reported, before any result is read
			// from the reply.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean isActive() throws RemoteException {
		boolean result = false;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.belteria.wujian.IPushInterface");
			remote.transact(3, data, reply, 0);
			reply.readException();
			result = (reply.readInt() != 0);
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public boolean bind(String account, String password) throws RemoteException {
		boolean result = true;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.belteria.wujian.IPushInterface");
			data.writeString(account);
			data.writeString(password);
			remote.transact(1, data, reply, 0);
			reply.readException();
			result = (reply.readInt() != 0);
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

}
