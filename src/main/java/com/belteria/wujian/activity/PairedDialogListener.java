/*
 * Handles the disconnect dialog shown in the PAIRED state. If the user has no pairships, confirm
 * falls back to SINGLE and closes the dialog. Otherwise it starts an unpair request against the
 * first pairship's user, with DisconnectListener attached, and puts the dialog into loading mode.
 * A missing local user is logged and toasted while the dialog stays open.
 */
package com.belteria.wujian.activity;

import java.util.List;

import com.belteria.wujian.R;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.Pairship;
import com.belteria.wujian.dialog.ButtonListener;
import com.belteria.wujian.http.ApiRequests;
import com.belteria.wujian.util.Toaster;

class PairedDialogListener implements ButtonListener {
	final PairActivity pairActivity;

	PairedDialogListener(PairActivity pairActivity) {
		this.pairActivity = pairActivity;
	}

	@Override
	public void onConfirm() {
		// 解除配对
		if (UserManager.getInstance().getUser() != null) {
			List<Pairship> pairships = UserManager.getInstance()
					.getUser().getPairships();
			if (pairships.size() == 0) {
				Toaster.show(R.string.pairship_not_exist);
				pairActivity.setState(PairState.SINGLE);
				pairActivity.pairedDialog.dismiss();
			} else {
				String targetId = pairships.get(0).getUserId();
				ApiRequests.unpair(UserManager.getInstance().getUser().getId(), targetId)
						.setListener(new DisconnectListener(this));
				// The dialog is not dismissed here; it stays open in loading mode while the unpair
				// request runs.
				pairActivity.pairedDialog.setLoading(true);
			}
		} else {
			pairActivity.trackPairEvent("pair_disconnect", "", false, "local userinfo is null");
			Toaster.show(R.string.userinfo_not_ready);
		}
	}

	@Override public void onCancel() {
		pairActivity.pairedDialog.dismiss();
	}
}
