package com.belteria.wujian;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.server.ApiServer;
import com.belteria.wujian.service.PushService;
import com.belteria.wujian.util.AppConstants;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Instant;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the API stand-in (started here on the port of the string
 * api_base_url) and prosody. Each test creates WujianApplication from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class WujianTestCase {

	/**
	 * Partner.post builds its URLs from this port too, so the server and the test HTTP calls
	 * always agree.
	 */
	static final int API_PORT = 8089;

	protected WujianApplication app;

	@BeforeClass
	public static void startApiServer() throws Exception {
		try {
			ApiServer.start(API_PORT);
		} catch (BindException e) {
			// already serving this JVM
		}
	}

	/**
	 * Robolectric's clock starts in 1970; the app starts at today's date.
	 */
	@Before
	public void startApp() {
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		// With LazyApplication on, this call creates WujianApplication. It must come after the
		// clock is set so the app starts at the current time.
		app = (WujianApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * The app's singletons outlive a test in Robolectric; each test starts with none.
	 */
	@After
	public void resetApp() throws Exception {
		// setStatic returns the old value, so the live connection is taken out of PushService and
		// disconnected before the next test starts.
		XMPPTCPConnection connection = (XMPPTCPConnection) setStatic(PushService.class,
				"connection", null);
		if (connection != null) {
			connection.disconnect();
		}
		setStatic(PushService.class, "running", null);
		setStatic(UserManager.class, "instance", null);
		// LocalBroadcastManager keeps its own static instance, which would otherwise carry
		// receivers registered in the previous test.
		setStatic(LocalBroadcastManager.class, "mInstance", null);
		AppConstants.debugMode = false;
	}

	/**
	 * Replaces a static field, private or not, by reflection and returns its previous value. It
	 * throws NoSuchFieldException if the class itself declares no field of that name.
	 */
	static Object setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		Object old = field.get(null);
		field.set(null, value);
		return old;
	}

	/**
	 * Runs the main looper until the condition holds, for at most 10 s.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		// Each round runs the main looper's pending tasks and then sleeps 50 ms, giving background
		// threads time. 200 rounds come to about 10 s, plus the time the work itself takes.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Checks once more so that a timeout fails the test instead of returning quietly.
		assertTrue(condition.call());
	}

	public static void awaitRegistered() throws Exception {
		await(() -> UserManager.getInstance().getState() == 0);
	}

	/**
	 * Does the host's part for PushService: creates it, binds it for PairActivity, and waits
	 * until it is logged in as the registered user.
	 */
	protected PushService startPushService() throws Exception {
		awaitRegistered();
		// create() runs onCreate without a bind. The binder from onBind is then given to
		// Robolectric, so a later bindService from the app receives this same service.
		PushService service = Robolectric.buildService(PushService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(app, PushService.class), new ComponentName(app, PushService.class),
				service.onBind(null));
		await(() -> PushService.getInterface().isActive());
		return service;
	}

	/**
	 * A partner who accepted the user's request: paired through the API, what 32 received.
	 */
	protected Partner pairedPartner() throws Exception {
		startPushService();
		Partner partner = new Partner();
		assertEquals(200, partner.pairWith(UserManager.getInstance().getUserId()));
		// The payload goes to the app's user over XMPP. Waiting for hasPairships shows the app
		// handled it.
		partner.send(UserManager.getInstance().getUserId(), 32, null);
		await(() -> UserManager.getInstance().hasPairships());
		return partner;
	}
}
