/*
 * Confirm and cancel handler for the pair-code dialog opened in the SINGLE state. An empty code
 * shakes the field, and the user's own id is refused with a toast. Any other code is sent as a
 * direct "location" message through the bound push service. The dialog closes only when the send
 * succeeds, and each non-empty attempt is logged through trackPairEvent.
 */
package com.belteria.wujian.activity;

import android.text.TextUtils;

import com.belteria.wujian.R;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.dialog.ButtonListener;
import com.belteria.wujian.messaging.MessageSender;
import com.belteria.wujian.util.Toaster;

/**
 * 确认配对，输入配对码
 */
class PairRequestListener implements ButtonListener {

	final PairActivity pairActivity;

	PairRequestListener(PairActivity pairActivity) {
		this.pairActivity = pairActivity;
	}

	@Override public void onConfirm() {
		String code = pairActivity.inputDialog.getInputText();
		if (TextUtils.isEmpty(code)) {
			pairActivity.inputDialog.shakeInput();
		} else if (TextUtils.equals(code, UserManager.getInstance().getUserId())) {
			Toaster.show("和自己配对吗，不能的");
			// Self-pairing is logged as a success with the reason "pair it self".
			pairActivity.trackPairEvent("pair_request", "location", true, "pair it self");
		} else {
			MessageSender sender = new MessageSender(pairActivity.pushService);
			// When the send fails, the dialog stays open with the code still entered, so the user
			// can confirm again.
			if (sender.sendDirect(code, "location")) {
				pairActivity.inputDialog.dismiss();
				Toaster.show(R.string.request_sent);
				pairActivity.trackPairEvent("pair_request", "location", true, "");
			} else {
				pairActivity.trackPairEvent("pair_request", "location", false,
				                            "xmpp send failed");
			}
		}
	}

	@Override public void onCancel() {
		pairActivity.inputDialog.dismiss();
	}
}
