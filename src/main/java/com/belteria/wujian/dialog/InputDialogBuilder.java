/*
 * Collects prompt settings through chained setters, each of which resolves its string resource at
 * once against the given context. InputDialog.applyBuilder reads the package-private fields
 * directly. Unset texts stay null and unset numbers stay 0, which for maxLength means no limit.
 */
package com.belteria.wujian.dialog;

import android.content.Context;

/**
 * What an InputDialog shows for one use: texts, input type, maximum length (0: none) and listener.
 */
public class InputDialogBuilder {

	private final Context context;
	CharSequence title;
	CharSequence confirmText;
	CharSequence cancelText;
	CharSequence hint;
	int inputType;
	int maxLength;
	ButtonListener listener;

	/**
	 * Private, so builders come only from create.
	 */
	private InputDialogBuilder(Context context) {
		this.context = context;
	}

	public static InputDialogBuilder create(Context context) {
		return new InputDialogBuilder(context);
	}

	public InputDialogBuilder setTitle(int resId) {
		title = context.getText(resId);
		return this;
	}

	public InputDialogBuilder setConfirmText(int resId) {
		confirmText = context.getText(resId);
		return this;
	}

	public InputDialogBuilder setCancelText(int resId) {
		cancelText = context.getText(resId);
		return this;
	}

	public InputDialogBuilder setHint(int resId) {
		hint = context.getText(resId);
		return this;
	}

	/**
	 * Passed straight to EditText.setInputType, so it takes the platform's InputType flags. Left
	 * unset, it is passed as 0.
	 */
	public InputDialogBuilder setInputType(int inputType) {
		this.inputType = inputType;
		return this;
	}

	public InputDialogBuilder setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		return this;
	}

	public InputDialogBuilder setListener(ButtonListener listener) {
		this.listener = listener;
		return this;
	}
}
