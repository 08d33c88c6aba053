/*
 * Inflates dialog_loading without a window title and sends both button clicks to one
 * ButtonListener. setLoading switches the progress view and the enabled state of the buttons
 * together. onStop resets the loading state, so a dialog shown again does not start with disabled
 * buttons. Subclasses reach the buttons through package-private fields.
 */
package com.belteria.wujian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belteria.wujian.R;

/**
 * A dialog with a title, a message, confirm and cancel buttons, and a loading state that shows
 * progress and disables the buttons.
 */
public class LoadingDialog extends Dialog implements View.OnClickListener {

	private final TextView titleView;
	private final TextView messageView;
	private final View progressView;
	final Button confirmButton;
	final Button cancelButton;
	/**
	 * Must be set before any click, because onClick calls it without a null check.
	 */
	private ButtonListener listener;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_loading);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.message);
		progressView = findViewById(R.id.progress);
		confirmButton = (Button) findViewById(R.id.confirm);
		cancelButton = (Button) findViewById(R.id.cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	public void setMessage(int resId) {
		messageView.setText(resId);
	}

	public void setConfirmText(int resId) {
		confirmButton.setText(resId);
	}

	public void setCancelText(int resId) {
		cancelButton.setText(resId);
	}

	public void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	public void setLoading(boolean loading) {
		progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
		confirmButton.setEnabled(!loading);
		cancelButton.setEnabled(!loading);
	}

	@Override
	protected void onStop() {
		super.onStop();
		setLoading(false);
	}

	@Override
	public void onClick(View view) {
		// Any click that is not on the confirm button counts as cancel. Only the two buttons
		// register this listener.
		if (view == confirmButton) {
			listener.onConfirm();
		} else {
			listener.onCancel();
		}
	}
}
