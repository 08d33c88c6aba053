/*
 * Each call builds a form parameter map and appends the path to the api_base_url string resource.
 * It then queues a WujianRequest on the shared Volley queue before returning it. Volley delivers
 * results on the main thread, so a listener set right after the call on that thread is in place
 * before any answer arrives.
 */
package com.belteria.wujian.http;

import com.belteria.wujian.R;
import com.belteria.wujian.WujianApplication;
import com.belteria.wujian.bean.AppState;
import com.belteria.wujian.bean.Model;
import com.belteria.wujian.bean.User;
import com.belteria.wujian.util.AppCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds each API request and queues it. The caller sets its listener on the returned request.
 */
public class ApiRequests {

	private static WujianRequest post(String path, Map<String, String> params,
			Class<? extends Model> type) {
		String url = WujianApplication.getInstance().getString(R.string.api_base_url) + path;
		WujianRequest request = new WujianRequest(url, params, type);
		HttpManager.add(request);
		return request;
	}

	private static void putKnown(Map<String, String> params, String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
	}

	/**
	 * Sends the stored id, password and push token, each only if known.
	 */
	public static WujianRequest register() {
		Map<String, String> params = new HashMap<>();
		putKnown(params, "id", AppCache.getInstance().getUserId());
		putKnown(params, "password", AppCache.getInstance().getPassword());
		putKnown(params, "token", AppCache.getInstance().getToken());
		return post("register", params, AppState.class);
	}

	/**
	 * Accepts the pair request of targetId.
	 */
	public static WujianRequest pair(String userId, String targetId) {
		return postPairship("pair", userId, targetId);
	}

	public static WujianRequest unpair(String userId, String targetId) {
		return postPairship("unpair", userId, targetId);
	}

	/**
	 * pair and unpair both post id and target and read the answer as a User, which is the user's
	 * state after the change.
	 */
	private static WujianRequest postPairship(String path, String userId, String targetId) {
		Map<String, String> params = new HashMap<>();
		params.put("id", userId);
		params.put("target", targetId);
		return post(path, params, User.class);
	}
}
