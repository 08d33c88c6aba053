/*
 * LoadingDialog calls onConfirm for its confirm button and onCancel for any other click.
 */
package com.belteria.wujian.dialog;

public interface ButtonListener {

	void onConfirm();

	void onCancel();
}
