// Stands in for the app's HTTP API server (register, pair, unpair), in memory; XMPP accounts go to prosody.
package com.belteria.wujian.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiServer {
	static class Pairship {
		String userId;
		String nickname;
		Pairship(String userId) { this.userId = userId; }
	}

	static class User {
		String id;
		String password;
		List<Pairship> pairships = new ArrayList<>();
		transient String token;
	}

	static class HttpError extends Exception {
		final int code;
		HttpError(int code) { this.code = code; }
	}

	interface Handler {
		Object handle(Map<String, String> form) throws HttpError;
	}

	private final Map<String, User> users = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private final Gson gson = new GsonBuilder().serializeNulls().create();
	private final String xmppHost = System.getProperty("xmpp.host", "localhost");
	private final String xmppPort = System.getProperty("xmpp.port", "5222");
	private final String xmppDomain = System.getProperty("xmpp.domain", "localhost");
	private HttpServer server;

	public static ApiServer start(int port) throws IOException {
		ApiServer api = new ApiServer();
		api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		api.server.setExecutor(Executors.newFixedThreadPool(4));
		api.route("/register", api::register);
		api.route("/pair", api::pair);
		api.route("/unpair", api::unpair);
		api.server.start();
		return api;
	}

	private void route(String path, Handler handler) {
		server.createContext(path, ex -> {
			try {
				byte[] body = gson.toJson(handler.handle(readForm(ex))).getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				ex.sendResponseHeaders(200, body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(body);
				}
			} catch (HttpError e) {
				ex.sendResponseHeaders(e.code, -1);
			} catch (RuntimeException e) {
				ex.sendResponseHeaders(500, -1);
			} finally {
				ex.close();
			}
		});
	}

	private static Map<String, String> readForm(HttpExchange ex) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
		}
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	private synchronized Object register(Map<String, String> form) throws HttpError {
		User user = users.get(String.valueOf(form.get("id")));
		if (user == null || !user.password.equals(form.get("password"))) {
			user = new User();
			do {
				user.id = String.valueOf(100000 + random.nextInt(900000));
			} while (users.containsKey(user.id));
			user.password = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
			createXmppAccount(user.id, user.password);
			users.put(user.id, user);
		}
		if (form.get("token") != null) user.token = form.get("token");
		Map<String, String> config = new LinkedHashMap<>();
		config.put("xmpp_host", xmppHost);
		config.put("xmpp_port", xmppPort);
		config.put("xmpp_domain", xmppDomain);
		Map<String, Object> state = new LinkedHashMap<>();
		state.put("config", config);
		state.put("user", user);
		return state;
	}

	private void createXmppAccount(String id, String password) throws HttpError {
		XMPPTCPConnection conn = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
				.setServiceName(xmppDomain).setHost(xmppHost).setPort(Integer.parseInt(xmppPort))
				.setSecurityMode(SecurityMode.disabled).build());
		try {
			conn.connect();
			AccountManager am = AccountManager.getInstance(conn);
			am.sensitiveOperationOverInsecureConnection(true);
			am.createAccount(id, password);
		} catch (Exception e) {
			throw new HttpError(500);
		} finally {
			conn.disconnect();
		}
	}

	private synchronized Object pair(Map<String, String> form) throws HttpError {
		User user = known(form.get("id")), target = known(form.get("target"));
		if (user == target || !user.pairships.isEmpty() || !target.pairships.isEmpty()) throw new HttpError(409);
		user.pairships.add(new Pairship(target.id));
		target.pairships.add(new Pairship(user.id));
		return user;
	}

	private synchronized Object unpair(Map<String, String> form) throws HttpError {
		User user = known(form.get("id")), target = known(form.get("target"));
		if (!user.pairships.removeIf(p -> p.userId.equals(target.id))) throw new HttpError(404);
		target.pairships.removeIf(p -> p.userId.equals(user.id));
		return user;
	}

	private User known(String id) throws HttpError {
		User user = id == null ? null : users.get(id);
		if (user == null) throw new HttpError(404);
		return user;
	}
}
