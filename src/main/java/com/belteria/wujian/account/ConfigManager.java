/*
 * Keeps server settings as strings in the private preferences file "config", written from a whole
 * map and read back one key at a time. PushService reads xmpp_domain, xmpp_host and xmpp_port from
 * it to build its connection.
 */
package com.belteria.wujian.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.belteria.wujian.WujianApplication;

import java.util.Map;

/**
 * The server config from the register answer (xmpp_host, xmpp_port, xmpp_domain).
 */
public class ConfigManager {

	private static final ConfigManager instance = new ConfigManager();

	public static ConfigManager getInstance() {
		return instance;
	}

	private SharedPreferences preferences() {
		return WujianApplication.getInstance().getSharedPreferences("config",
				Context.MODE_PRIVATE);
	}

	/**
	 * Each entry overwrites the stored value of its key, and keys not in the map keep their old
	 * values. apply writes to disk later, but get sees the new values at once.
	 */
	public void updateConfig(Map<String, String> config) {
		SharedPreferences.Editor editor = preferences().edit();
		for (Map.Entry<String, String> entry : config.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.apply();
	}

	public String get(String key) {
		return preferences().getString(key, null);
	}
}
