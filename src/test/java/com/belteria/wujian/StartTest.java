/*
 * Checks what the application's start sets up: the registered user id, the XMPP port from config,
 * the register time, the location client, the database version, the push service start, and a
 * repeating locate alarm. It then opens MainActivity and gathers the visible texts of its window
 * and of the latest dialog. It prints them and expects the pair tip and the user agreement to be
 * among them.
 */
package com.belteria.wujian;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belteria.wujian.account.ConfigManager;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.activity.MainActivity;
import com.belteria.wujian.service.PushService;
import com.belteria.wujian.util.AppCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: WujianApplication from the manifest registers with the API stand-in, then
 * MainActivity opens. Prints the texts on the screen.
 */
public class StartTest extends WujianTestCase {

	@Test
	public void appStartsAndShowsMainScreen() throws Exception {

		// Registration finishes asynchronously, so this wait must come before every check that
		// needs its results.
		awaitRegistered();
		assertEquals(6, UserManager.getInstance().getUserId().length());
		assertEquals("5222", ConfigManager.getInstance().get("xmpp_port"));
		assertTrue(AppCache.getInstance().getLastRegisterTime() > 0);
		assertNotNull(app.getLocationClient());
		// Flags 0 open the database read-write. Version 2 is what the app's database helper set on
		// start.
		assertEquals(2, SQLiteDatabase.openDatabase(app.getDatabasePath("xUtils.db").getPath(), null,
				0).getVersion());
		assertEquals(PushService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		// The alarm repeats every 1,200,000 ms, which is 20 minutes.
		assertEquals(1200 * 1000L, alarm.interval);
		assertEquals("com.belteria.wujian.service.action.LOCATE",
				shadowOf(alarm.operation).getSavedIntent().getAction());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		List<String> texts = new ArrayList<>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		// The dialog's texts are gathered as well because it is a separate window from the
		// activity's decor view.
		Dialog dialog = ShadowDialog.getLatestDialog();
		collectTexts(dialog.getWindow().getDecorView(), texts);
		for (String text : texts) {
			System.out.println(text);
		}
		assertTrue(texts.contains(app.getString(R.string.pair_tip)));
		assertTrue(texts.contains("用户协议"));
	}

	/**
	 * Adds a TextView's text only when the view is shown and its text is not empty. Other views,
	 * and TextViews that fail those tests, are searched only if they are ViewGroups. Children of a
	 * hidden group fail isShown, so they add nothing.
	 */
	static void collectTexts(View view, List<String> texts) {
		if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
