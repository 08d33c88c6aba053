/*
 * Drives PairActivity's request dialog for an incoming pair request. Confirming shows loading and
 * posts a pair call for this user and the pending sender, and this same object receives the
 * answer. On success it stores the new user, clears the cached request, sends what 32 to the
 * requester and moves to PAIRED.
 */
package com.belteria.wujian.activity;

import com.belteria.wujian.R;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.Model;
import com.belteria.wujian.bean.Payload;
import com.belteria.wujian.bean.User;
import com.belteria.wujian.dialog.ButtonListener;
import com.belteria.wujian.http.ApiRequests;
import com.belteria.wujian.http.PairCallback;
import com.belteria.wujian.messaging.MessageSender;
import com.belteria.wujian.util.AppCache;
import com.belteria.wujian.util.Toaster;

/**
 * 接受配对请求
 */
class PairConfirmListener implements ButtonListener, PairCallback {
	final PairActivity pairActivity;

	PairConfirmListener(PairActivity pairActivity) {
		this.pairActivity = pairActivity;
	}

	@Override public void onConfirm() {
		pairActivity.requestDialog.setLoading(true);
		ApiRequests.pair(UserManager.getInstance().getUserId(),
		                 pairActivity.pendingRequest.getFromId()).setListener(this);
	}

	@Override public void onCancel() {
		pairActivity.requestDialog.dismiss();
	}

	@Override public void onSuccess(Model model) {
		String fromId = pairActivity.pendingRequest.getFromId();
		UserManager.getInstance().setUser((User) model);
		AppCache.getInstance().clearNewPairRequest();
		new MessageSender(pairActivity.pushService).send(fromId, new Payload(32, null, null));
		pairActivity.trackPairEvent("pair_accept", "", true, "");
		pairActivity.setState(PairState.PAIRED);
		pairActivity.requestDialog.dismiss();
	}

	/**
	 * On error the dialog is dismissed instead of being left loading. The request stays in
	 * AppCache, because only the success path clears it.
	 */
	@Override public void onError(int error) {
		Toaster.show(R.string.network_not_ready);
		pairActivity.trackPairEvent("pair_accept", "", false, String.valueOf(error));
		pairActivity.requestDialog.dismiss();
	}
}
