/*
 * Sets its own fixed texts and listens to itself. Confirm opens this package's page in a market
 * app, and cancel opens FeedbackActivity; both dismiss the dialog first.
 */
package com.belteria.wujian.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belteria.wujian.activity.FeedbackActivity;
import com.belteria.wujian.util.Toaster;

/**
 * Asks the user to rate the app in the market or to give feedback.
 */
public class RateFeedbackDialog extends LoadingDialog implements ButtonListener {

	public RateFeedbackDialog(Context context) {
		super(context);
		setTitle("喜欢这个应用吗？");
		setMessage("去应用市场给个评分，或者告诉我们你的意见。");
		confirmButton.setText("去评分");
		cancelButton.setText("提意见");
		setListener(this);
	}

	@Override
	public void onConfirm() {
		dismiss();
		// When no app handles the market URI, the exception's message is shown as a toast instead
		// of the app crashing.
		try {
			getContext().startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + getContext().getPackageName())));
		} catch (ActivityNotFoundException e) {
			Toaster.show(e.getMessage());
		}
	}

	@Override
	public void onCancel() {
		dismiss();
		getContext().startActivity(new Intent(getContext(), FeedbackActivity.class));
	}
}
