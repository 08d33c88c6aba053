/*
 * Server-side half of the push binder: a service subclasses it and implements the three
 * operations. onTransact unpacks each incoming parcel, dispatches by code and writes results in
 * the order the proxy reads them. asInterface returns the local object when the binder lives in
 * the same process and wraps it in a proxy otherwise.
 */
package com.belteria.wujian;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class PushInterfaceStub extends Binder implements
		PushInterface {

	public PushInterfaceStub() {
		// Registering the descriptor lets queryLocalInterface find this object for same-process
		// callers, so they skip parceling.
		this.attachInterface(this, "com.belteria.wujian.IPushInterface");
	}

	public static PushInterface asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj
				.queryLocalInterface("com.belteria.wujian.IPushInterface");
		if ((iin != null) && (iin instanceof PushInterface)) {
			return (PushInterface) iin;
		}
		return new PushInterfaceProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString("com.belteria.wujian.IPushInterface");
			return true;
		case 1: {
			data.enforceInterface("com.belteria.wujian.IPushInterface");
			// Arguments are read in the order the proxy wrote them: account first, then password.
			boolean result = this.bind(data.readString(), data.readString());
			reply.writeNoException();
			reply.writeInt((result ? 1 : 0));
			return true;
		}
		case 2: {
			data.enforceInterface("com.belteria.wujian.IPushInterface");
			this.setToken(data.readString());
			reply.writeNoException();
			return true;
		}
		case 3: {
			data.enforceInterface("com.belteria.wujian.IPushInterface");
			boolean result = this.isActive();
			reply.writeNoException();
			reply.writeInt((result ? 1 : 0));
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}
}
