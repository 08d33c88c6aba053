/*
 * WujianRequest calls one of these for each answer, but only when a listener is set.
 */
package com.belteria.wujian.http;

import com.belteria.wujian.bean.Model;

public interface PairCallback {

	void onSuccess(Model model);

	/**
	 * error is the HTTP status, or -1 when there was no answer.
	 */
	void onError(int error);
}
