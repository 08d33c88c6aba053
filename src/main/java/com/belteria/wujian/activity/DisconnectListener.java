/*
 * Handles the server answer to an unpair request. On success it stores the returned user, sends a
 * what-16 message to the former partner and moves the page to SINGLE. On error it stops the
 * loading, shows a toast and tracks the failure with the status code.
 */
package com.belteria.wujian.activity;

import com.belteria.wujian.R;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.Model;
import com.belteria.wujian.bean.Payload;
import com.belteria.wujian.bean.User;
import com.belteria.wujian.http.PairCallback;
import com.belteria.wujian.messaging.MessageSender;
import com.belteria.wujian.util.Toaster;

/**
 * Completes the unpair request of PairedDialogListener.
 */
class DisconnectListener implements PairCallback {
	final PairedDialogListener dialogListener;

	DisconnectListener(PairedDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override public void onSuccess(Model model) {
		PairActivity pairActivity = dialogListener.pairActivity;
		// Read before setUser replaces the user, so this is the partner from before the request.
		// It requires at least one pairship.
		String formerId = UserManager.getInstance().getUser().getPairships().get(0).getUserId();
		UserManager.getInstance().setUser((User) model);
		new MessageSender(pairActivity.pushService).send(formerId, new Payload(16, null, null));
		pairActivity.setState(PairState.SINGLE);
		pairActivity.pairedDialog.dismiss();
	}

	@Override public void onError(int error) {
		PairActivity pairActivity = dialogListener.pairActivity;
		pairActivity.pairedDialog.setLoading(false);
		Toaster.show(R.string.network_not_ready);
		pairActivity.trackPairEvent("pair_disconnect", "", false, String.valueOf(error));
	}
}
