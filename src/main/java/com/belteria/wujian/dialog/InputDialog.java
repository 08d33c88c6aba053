/*
 * Lets one dialog serve several prompts. applyBuilder copies a builder's texts, input type, length
 * limit and listener onto the views and clears the old entry. getInputText returns the trimmed
 * entry, and shakeInput jiggles the field, for example after a rejected entry.
 */
package com.belteria.wujian.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.belteria.wujian.R;

/**
 * A LoadingDialog with a text field, set up for each use by applyBuilder.
 */
public class InputDialog extends LoadingDialog {

	private final EditText inputView;

	public InputDialog(Context context) {
		super(context);
		inputView = (EditText) findViewById(R.id.input);
		inputView.setVisibility(View.VISIBLE);
	}

	public void applyBuilder(InputDialogBuilder builder) {
		setTitle(builder.title);
		confirmButton.setText(builder.confirmText);
		cancelButton.setText(builder.cancelText);
		inputView.setHint(builder.hint);
		inputView.setInputType(builder.inputType);
		// A maxLength of 0 or less installs an empty filter array, which removes any limit left by
		// an earlier builder.
		inputView.setFilters(builder.maxLength > 0
				? new InputFilter[] { new InputFilter.LengthFilter(builder.maxLength) }
				: new InputFilter[0]);
		inputView.setText("");
		setListener(builder.listener);
	}

	public String getInputText() {
		return inputView.getText().toString().trim();
	}

	public void shakeInput() {
		// Shifts the field 10 pixels to the right and back through four cycles within 300 ms.
		TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setDuration(300);
		shake.setInterpolator(new CycleInterpolator(4));
		inputView.startAnimation(shake);
	}
}
