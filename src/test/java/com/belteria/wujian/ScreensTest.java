/*
 * Each test drives the app from MainActivity as a user would. A helper clicks the TextView whose
 * text matches exactly, and the activity that click started is taken from Robolectric's record of
 * started activities and built through setup. The SMS tests feed a static inbox to a content
 * provider registered under the authority sms. The MIUI guide tests override the MIUI version
 * system property, wait for registration, give the user one pairship and turn debug mode on before
 * opening the main screen.
 */
package com.belteria.wujian;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.activity.MIUIGuideActivity;
import com.belteria.wujian.activity.MainActivity;
import com.belteria.wujian.activity.PairActivity;
import com.belteria.wujian.bean.Pairship;
import com.belteria.wujian.bean.User;
import com.belteria.wujian.util.AppCache;
import com.belteria.wujian.util.AppConstants;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/**
 * Credits, web view, feedback, MIUI guide, SMS flow, share and settings screens.
 */
public class ScreensTest extends WujianTestCase {

	/**
	 * Rows the Sms provider returns, each an address and a body. The list is static because
	 * Robolectric constructs the provider itself, and sms() clears it before refilling.
	 */
	static final ArrayList<String[]> inbox = new ArrayList<>();

	/**
	 * Fake SMS store: every query returns all inbox rows and ignores the uri, projection,
	 * selection and sort order. Inserts, updates and deletes change nothing.
	 */
	public static class Sms extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { "address", "body" });
			for (String[] row : inbox) c.addRow(row);
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Marks the response dialog as shown before MainActivity is created, then runs the activity
	 * through setup and returns the live instance.
	 */
	static Activity main() {
		AppCache.getInstance().markResponseDialogShown();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Builds, with the same intent, the activity that from started most recently. Robolectric
	 * removes that record when it is read, so a second call sees the next start. If nothing was
	 * started, this throws a NullPointerException.
	 */
	static ActivityController<AppCompatActivity> next(Activity from) throws Exception {
		Intent i = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<AppCompatActivity>) Class.forName(
				i.getComponent().getClassName()), i).setup();
	}

	/**
	 * Fails the test when no view with exactly this text took the click.
	 */
	static void tap(Activity a, String text) {
		assertTrue(tap(a.getWindow().getDecorView(), text));
	}

	/**
	 * Depth-first search in child order. performClick returns true only when a click listener ran,
	 * so a matching view without one does not end the search, and later views with the same text
	 * are still tried.
	 */
	static boolean tap(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v.performClick();
		// For a view that is not a ViewGroup, the loop condition is false at once, so the result
		// is false.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	static ActivityController<AppCompatActivity> go(Activity from, String text)
			throws Exception {
		tap(from, text);
		return next(from);
	}

	/**
	 * Sets the MIUI version name (empty means not MIUI) and registers. It replaces the user with
	 * one paired to 654321, keeping the id and password, and turns debug mode on. It returns
	 * whatever MainActivity started next, which the callers expect to be the guide.
	 */
	private Activity guide(String miui) throws Exception {
		ShadowSystemProperties.override("ro.miui.ui.version.name", miui);
		awaitRegistered();
		UserManager m = UserManager.getInstance();
		m.setUser(new User(m.getUserId(), m.getUser().getPassword(), asList(new Pairship("654321"))));
		AppConstants.debugMode = true;
		return next(main()).get();
	}

	@Test
	public void creditsShowVersionAndCheckUpdates() throws Exception {
		Activity a = go(main(), "关于").get();
		assertEquals("v" + AppConstants.appChannel,
				((TextView) a.findViewById(R.id.app_version)).getText().toString());
		tap(a, "检查更新");
		// The first check runs with Robolectric's default active network. The second runs with
		// none, which must give the failure toast instead.
		assertEquals(app.getString(R.string.latest_version), getTextOfLatestToast());
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		tap(a, "检查更新");
		assertEquals(app.getString(R.string.update_check_failed), getTextOfLatestToast());
	}

	@Test
	public void sixthDebugTapMakesPairedMainOpenGuideOnce() throws Exception {
		View version = go(main(), "关于").get().findViewById(R.id.app_version);
		// Five clicks leave debug mode off and the sixth turns it on. resetApp in the base class
		// also clears the flag after every test.
		for (int i = 0; i < 5; i++) version.performClick();
		assertFalse(AppConstants.debugMode);
		version.performClick();
		assertTrue(AppConstants.debugMode);
		// A paired user opening the main screen in debug mode is sent to the guide, and a second
		// main screen starts nothing, so the guide appears only once.
		assertTrue(guide("") instanceof MIUIGuideActivity);
		assertNull(shadowOf(main()).getNextStartedActivity());
		AppConstants.debugMode = false;
		// The same view keeps counting, so clicks seven to twelve do not turn debug mode back on.
		for (int i = 0; i < 6; i++) version.performClick();
		assertFalse(AppConstants.debugMode);
	}

	@Test
	public void disclaimerOpensWebViewAndUpFinishes() throws Exception {
		Activity a = go(go(main(), "关于").get(), "免责条款").get();
		assertEquals("file:///android_asset/response.html",
				shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("免责条款", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
		// Clicking the home item is how Robolectric presses the toolbar's up arrow.
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
	}

	@Test
	public void feedbackShowsPushedReply() throws Exception {
		ActivityController<AppCompatActivity> c = go(main(), "意见反馈");
		// The reply is queued in the stub conversation only after the screen is open. The new
		// intent delivered to the running activity is what must make it appear.
		new FeedbackAgent(app).getDefaultConversation().addDevReply("thanks");
		c.newIntent(new Intent());
		// The feedback fragment's root view is itself the TextView that holds the conversation,
		// and the newest reply ends its text.
		TextView view = (TextView) c.get().getSupportFragmentManager()
				.findFragmentById(R.id.feedback_fragment).getView();
		assertTrue(view.getText().toString().endsWith("thanks"));
	}

	@Test
	public void miuiV6GuideOpensSecurityCentre() throws Exception {
		Activity a = guide("V6");
		assertEquals(View.VISIBLE, a.findViewById(R.id.miui_v6).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.miui_v5).getVisibility());
		tap(a, "去设置");
		// The V6 button must open an activity in the security centre package and also finish the
		// guide.
		assertEquals("com.miui.securitycenter",
				shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void miuiV5GuideOpensPermissionEditor() throws Exception {
		Activity a = guide("V5");
		assertEquals(View.VISIBLE, a.findViewById(R.id.miui_v5).getVisibility());
		tap(a, "去设置");
		assertEquals("com.android.settings",
				shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void noMiuiGuideOpensNothingAndBackAndUpClose() throws Exception {
		// An empty version name also shows the V5 block. Its button starts nothing but still
		// finishes the guide.
		Activity a = guide("");
		assertEquals(View.VISIBLE, a.findViewById(R.id.miui_v5).getVisibility());
		tap(a, "去设置");
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.isFinishing());
		// A guide built directly, not from the main screen, must still close on back and on up.
		a = Robolectric.buildActivity(MIUIGuideActivity.class).setup().get();
		a.onBackPressed();
		assertTrue(a.isFinishing());
		a = Robolectric.buildActivity(MIUIGuideActivity.class).setup().get();
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
	}

	/**
	 * Registers the provider before refilling the inbox, then opens the SMS flow screen and
	 * returns its list adapter. With no rows given, the inbox is empty.
	 */
	private Adapter sms(String[]... rows) throws Exception {
		Robolectric.setupContentProvider(Sms.class, "sms");
		inbox.clear();
		inbox.addAll(asList(rows));
		return ((ListView) go(main(), "短信流").get().findViewById(R.id.smsflow_list)).getAdapter();
	}

	@Test
	public void smsFlowListsInbox() throws Exception {
		Adapter list = sms(new String[] { "10086", "hi" });
		assertEquals(1, list.getCount());
		// Each adapter item is the row as a string array holding the same address and body.
		assertArrayEquals(inbox.get(0), (String[]) list.getItem(0));
	}

	@Test
	public void emptyInboxGivesEmptyList() throws Exception {
		assertEquals(0, sms().getCount());
	}

	@Test
	public void shareFromPairSendsLinkAndUpFinishes() throws Exception {
		Activity pair = Robolectric.buildActivity(PairActivity.class).setup().get();
		// The share screen is reached from the pair screen's menu, not from the main screen.
		shadowOf(pair).clickMenuItem(R.id.action_share);
		Activity a = next(pair).get();
		tap(a, "分享给朋友");
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/*", share.getType());
		// The expected text is share_title formatted with the app's store link.
		assertEquals(app.getString(R.string.share_title,
				"http://a.app.qq.com/o/simple.jsp?pkgname=com.belteria.wujian"),
				share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
	}

	@Test
	public void settingsHasActionBarWithUp() throws Exception {
		AppCompatActivity a = go(main(), "设置").get();
		// The up arrow is shown only when the DISPLAY_HOME_AS_UP bit is set among the display
		// options.
		assertTrue((a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
	}
}
