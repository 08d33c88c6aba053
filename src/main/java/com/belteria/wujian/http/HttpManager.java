/*
 * Holds one Volley request queue for the app. init must run before any ApiRequests call, because
 * add uses the queue without a check.
 */
package com.belteria.wujian.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class HttpManager {

	private static RequestQueue queue;

	public static void init(Context context) {
		queue = Volley.newRequestQueue(context);
	}

	static <T> Request<T> add(Request<T> request) {
		return queue.add(request);
	}
}
