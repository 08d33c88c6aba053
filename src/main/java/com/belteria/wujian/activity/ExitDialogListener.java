/*
 * Handles the two buttons of a dialog owned by the main screen. Confirm records in the app cache
 * that the dialog was shown and closes it; cancel ends the activity and then the whole process.
 */
package com.belteria.wujian.activity;

import com.belteria.wujian.dialog.ButtonListener;
import com.belteria.wujian.dialog.LoadingDialog;
import com.belteria.wujian.util.AppCache;

class ExitDialogListener implements ButtonListener {
	final MainActivity mainActivity;
	final LoadingDialog dialog;

	ExitDialogListener(MainActivity mainActivity, LoadingDialog dialog) {
		this.mainActivity = mainActivity;
		this.dialog = dialog;
	}

	@Override public void onConfirm() {
		AppCache.getInstance().markResponseDialogShown();
		dialog.cancel();
	}

	@Override public void onCancel() {
		mainActivity.finish();
		// Killing the process after finish ends every component running in it, not only this
		// activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
