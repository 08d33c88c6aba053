/*
 * Reacts to the result of an update check started from the credits screen. It shows a toast only
 * when the check failed or when no newer version exists, and shows nothing when an update is
 * available.
 */
package com.belteria.wujian.activity;

import com.belteria.wujian.R;
import com.belteria.wujian.util.Toaster;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class CreditsUpdateListener implements UmengUpdateListener {
	final CreditsActivity creditsActivity;

	CreditsUpdateListener(CreditsActivity creditsActivity) {
		this.creditsActivity = creditsActivity;
	}

	@Override
	public void onUpdateReturned(int i, UpdateResponse updateResponse) {
		// A null response is treated as a failed check rather than as "no update".
		if (updateResponse == null) {
			Toaster.show(R.string.update_check_failed);
		} else if (!updateResponse.hasUpdate) {
			Toaster.show(R.string.latest_version);
		}
	}
}
