/*
 * Gson fills both fields from the JSON answer of ApiRequests.register. A field stays null when its
 * key is absent.
 */
package com.belteria.wujian.bean;

import java.util.Map;

/**
 * Answer of register: the server config and the user.
 */
public class AppState extends Model {

	private Map<String, String> config;
	private User user;

	public Map<String, String> getConfig() {
		return config;
	}

	public User getUser() {
		return user;
	}
}
