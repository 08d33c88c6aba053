/*
 * Holds one Smack XMPP connection for the stored user. login rebuilds it when the service is
 * created, when UserManager reports a new user id, or when a client calls bind. Incoming message
 * bodies are handled on the main thread: pair requests raise a notification, pair changes rebuild
 * the pairship list and locations are saved. Every message is then broadcast locally with its what
 * and its raw JSON. The connection is static, so the static send works for any caller while a
 * login holds.
 */
package com.belteria.wujian.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.belteria.wujian.PushInterfaceStub;
import com.belteria.wujian.R;
import com.belteria.wujian.WujianApplication;
import com.belteria.wujian.account.ConfigManager;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.activity.PairActivity;
import com.belteria.wujian.bean.Pairship;
import com.belteria.wujian.bean.Payload;
import com.belteria.wujian.bean.User;
import com.belteria.wujian.util.AppCache;
import com.belteria.wujian.util.NotificationSettings;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the user logged in to the XMPP server and handles the push messages it receives before
 * broadcasting them locally as com.belteria.wujian.action.xmpp_recv.
 */
public class PushService extends Service implements Observer {

	/**
	 * Written only by login under the service lock, and read without the lock by isActive and
	 * send, hence volatile. It is null while logged out and during a login.
	 */
	private static volatile XMPPTCPConnection connection;
	/**
	 * The id of the latest login attempt, set even when that attempt fails. update compares
	 * against it to skip logging in again as the same user.
	 */
	private static volatile String account;
	private static PushService running;

	/**
	 * A single thread, so logins from onCreate and update run one after another and off the main
	 * thread, where network calls are not allowed.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final PushInterfaceStub stub = new PushInterfaceStub() {
		@Override
		public void setToken(String token) {
			AppCache.getInstance().setToken(token);
		}

		@Override
		public boolean isActive() {
			XMPPTCPConnection current = connection;
			return current != null && current.isAuthenticated();
		}

		@Override
		public boolean bind(String account, String password) {
			// Logs in synchronously on the calling thread instead of through the executor. Because
			// login is synchronized, this cannot overlap an executor login.
			return login(account, password);
		}
	};

	/**
	 * The running service's interface, or null when it is not running.
	 */
	public static PushInterfaceStub getInterface() {
		return running == null ? null : running.stub;
	}

	/**
	 * Sends the JSON body to the user id on the logged-in connection.
	 */
	public static boolean send(String to, String json) {
		try {
			XMPPTCPConnection current = connection;
			// Reads the field once, so a concurrent login cannot swap it during the call. A null
			// connection ends in the catch and returns false.
			ChatManager.getInstanceFor(current).createChat(to + "@" + current.getServiceName())
					.sendMessage(json);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = this;
		UserManager.getInstance().addObserver(this);
		loginStoredUser();
	}

	@Override
	public void onDestroy() {
		UserManager.getInstance().deleteObserver(this);
		running = null;
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return stub;
	}

	@Override
	public void update(Observable observable, Object data) {
		// A null notification from setLoggedOut is ignored, and so is the same id again. For
		// example, handle's pairship update keeps the id, so a pair change does not reconnect.
		if (data != null && !TextUtils.equals(((User) data).getId(), account)) {
			loginStoredUser();
		}
	}

	private void loginStoredUser() {
		final User user = UserManager.getInstance().getUser();
		if (user != null) {
			executor.execute(() -> login(user.getId(), user.getPassword()));
		}
	}

	private synchronized boolean login(String id, String password) {
		// Any earlier connection is dropped first, so at most one stays open even when this login
		// fails.
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
		account = id;
		ConfigManager config = ConfigManager.getInstance();
		// The settings come from ConfigManager, so xmpp_domain, xmpp_host and xmpp_port must be
		// stored before the first login.
		XMPPTCPConnection next = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
				.setServiceName(config.get("xmpp_domain")).setHost(config.get("xmpp_host"))
				.setPort(Integer.parseInt(config.get("xmpp_port")))
				.setSecurityMode(SecurityMode.disabled).setUsernameAndPassword(id, password)
				.build());
		// Added before connecting, so no message after login is lost. Smack calls it on its own
		// threads.
		next.addAsyncStanzaListener(this::receive, StanzaTypeFilter.MESSAGE);
		try {
			next.connect().login();
		} catch (Exception e) {
			e.printStackTrace();
			next.disconnect();
			return false;
		}
		connection = next;
		return true;
	}

	private void receive(Stanza stanza) {
		final String body = ((Message) stanza).getBody();
		if (body != null) {
			// Messages without a body are dropped. Parsing and handling move to the main thread,
			// where UserManager observers and the broadcast run.
			handler.post(() -> handle(new Gson().fromJson(body, Payload.class), body));
		}
	}

	private void handle(Payload payload, String json) {
		switch (payload.what) {
		case 8:
			AppCache.getInstance().setNewPairRequest(payload.from);
			AppCache.getInstance().setMainPageBadge(true);
			notifyRequest(payload.from);
			break;
		case 16:
		case 32:
			// Both 16 and 32 rebuild the list without the sender. With pairships [a, b], a 32 from
			// b gives [a, b] with a fresh b whose nickname setUser restores. A 16 from b gives
			// [a].
			User user = UserManager.getInstance().getUser();
			List<Pairship> pairships = new ArrayList<>();
			for (Pairship pairship : user.getPairships()) {
				if (!TextUtils.equals(pairship.getUserId(), payload.from)) {
					pairships.add(pairship);
				}
			}
			if (payload.what == 32) {
				pairships.add(new Pairship(payload.from));
			} else {
				AppCache.getInstance().setLastDisconnectedId(payload.from);
			}
			UserManager.getInstance().setUser(new User(user.getId(), user.getPassword(), pairships));
			break;
		case 1:
			payload.location.userId = payload.from;
			try {
				WujianApplication.getInstance().getDbUtils().save(payload.location);
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		}
		// Sent for every code, handled or not, with the raw JSON so each receiver parses its own
		// copy.
		LocalBroadcastManager.getInstance(this).sendBroadcast(
				new Intent("com.belteria.wujian.action.xmpp_recv").putExtra("what", payload.what)
						.putExtra("payload", json));
	}

	private void notifyRequest(String from) {
		// Tapping the notification opens PairActivity and clears it. Because the id is fixed, a
		// newer request replaces the older notification instead of adding another.
		Notification notification = new Notification.Builder(this, NotificationSettings.CHANNEL)
				.setSmallIcon(R.drawable.pair_new_request)
				.setContentTitle(getString(R.string.pair_request))
				.setContentText(getString(R.string.request_description, from)).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0,
						new Intent(this, PairActivity.class), PendingIntent.FLAG_IMMUTABLE))
				.build();
		getSystemService(NotificationManager.class).notify(43, notification);
	}
}
