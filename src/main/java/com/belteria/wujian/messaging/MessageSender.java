/*
 * Uses the given PushInterface only to check that the connection is logged in. The message itself
 * goes through the static PushService.send, stamped with the current user id and serialized with
 * Gson.
 */
package com.belteria.wujian.messaging;

import android.os.RemoteException;

import com.belteria.wujian.PushInterface;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.Payload;
import com.belteria.wujian.service.PushService;
import com.google.gson.Gson;

/**
 * Sends push messages from the user through the push service. Each send returns false when the
 * service is missing or not logged in, or the send fails.
 */
public class MessageSender {

	private final PushInterface pushService;

	public MessageSender(PushInterface pushService) {
		this.pushService = pushService;
	}

	/**
	 * A pair request (what 8) for the given scope.
	 */
	public boolean sendDirect(String to, String scope) {
		return send(to, new Payload(8, scope, null));
	}

	public boolean send(String to, Payload payload) {
		try {
			if (pushService == null || !pushService.isActive()) {
				return false;
			}
		} catch (RemoteException e) {
			return false;
		}
		// Changes the caller's payload, so a Payload that is used again keeps this id.
		payload.from = UserManager.getInstance().getUserId();
		return PushService.send(to, new Gson().toJson(payload));
	}
}
