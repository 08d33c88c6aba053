/*
 * Button handler for the nickname input dialog on the pairing screen. An empty entry shakes the
 * field and leaves the dialog open; any other text goes to saveNickname and the dialog is then
 * closed.
 */
package com.belteria.wujian.activity;

import android.text.TextUtils;

import com.belteria.wujian.dialog.ButtonListener;

class NicknameDialogListener implements ButtonListener {

	final PairActivity pairActivity;

	NicknameDialogListener(PairActivity pairActivity) {
		this.pairActivity = pairActivity;
	}

	@Override
	public void onConfirm() {
		String nic = pairActivity.inputDialog.getInputText();
		if (TextUtils.isEmpty(nic)) {
			pairActivity.inputDialog.shakeInput();
		} else {
			if (!pairActivity.saveNickname(nic)) {
				pairActivity.inputDialog.dismiss();
			}
			pairActivity.inputDialog.dismiss();
		}
	}

	@Override public void onCancel() {
		pairActivity.inputDialog.dismiss();
	}
}
