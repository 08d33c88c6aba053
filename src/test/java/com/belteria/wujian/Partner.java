package com.belteria.wujian;

import com.belteria.wujian.bean.AppState;
import com.belteria.wujian.bean.Location;
import com.belteria.wujian.bean.Payload;
import com.google.gson.Gson;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A second user, played with the API stand-in and a plain Smack connection to prosody.
 */
public class Partner {

	public final String id;
	private final XMPPTCPConnection connection;
	/**
	 * Smack's listener thread fills this and next() drains it, so a blocking queue carries
	 * payloads safely across the two threads.
	 */
	private final BlockingQueue<Payload> received = new LinkedBlockingQueue<>();

	public Partner() throws Exception {
		HttpURLConnection http = post("register", "");
		AppState state = new Gson().fromJson(
				new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8), AppState.class);
		// The registered id serves as the XMPP user name, as the address others send to, and as
		// the sender written into each payload.
		id = state.getUser().getId();
		connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
				.setServiceName("localhost").setHost("localhost").setPort(5222)
				.setSecurityMode(SecurityMode.disabled)
				.setUsernameAndPassword(id, state.getUser().getPassword()).build());
		// Registered before connect and login, so messages sent right after login are queued too.
		// Messages with no body are dropped instead of being parsed.
		connection.addAsyncStanzaListener(stanza -> {
			String body = ((Message) stanza).getBody();
			if (body != null) {
				received.add(new Gson().fromJson(body, Payload.class));
			}
		}, StanzaTypeFilter.MESSAGE);
		connection.connect().login();
	}

	/**
	 * Posts the form to the API stand-in; the answer's status is the connection's response code.
	 */
	public static HttpURLConnection post(String path, String form) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(
				"http://localhost:" + WujianTestCase.API_PORT + "/" + path).openConnection();
		http.setRequestMethod("POST");
		http.setDoOutput(true);
		http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		// This call sends the request and waits for the answer. Callers can then read the status
		// or the input stream at once.
		http.getResponseCode();
		return http;
	}

	/**
	 * Pairs with the user of the app through the API, as accepting that user's request does.
	 */
	public int pairWith(String userId) throws Exception {
		return post("pair", "id=" + id + "&target=" + userId).getResponseCode();
	}

	public void send(String to, int what, Location location) throws Exception {
		Payload payload = new Payload(what, "location", location);
		// The sender is set after construction, because the constructor used here is not given it.
		payload.from = id;
		// The recipient is addressed as id@localhost, matching the service name the connection was
		// built with.
		ChatManager.getInstanceFor(connection).createChat(to + "@localhost")
				.sendMessage(new Gson().toJson(payload));
	}

	/**
	 * The next message this user receives, or null after 10 s.
	 */
	public Payload next() throws InterruptedException {
		return received.poll(10, TimeUnit.SECONDS);
	}

	public void close() {
		connection.disconnect();
	}
}
