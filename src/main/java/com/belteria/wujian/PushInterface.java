/*
 * Cross-process contract for the push service: set a token, ask whether it is active, and bind an
 * account with its password.
 */
package com.belteria.wujian;

import android.os.IInterface;
import android.os.RemoteException;

public interface PushInterface extends IInterface {

	void setToken(String token) throws RemoteException;

	boolean isActive() throws RemoteException;

	boolean bind(String account, String password) throws RemoteException;

}
