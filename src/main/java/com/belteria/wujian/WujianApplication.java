/*
 * Sets up shared services once, and only in the main process: notification settings, the XMPP
 * library, the versioned local database, the location client and HTTP. It then builds the
 * registration request when none succeeded today, starts the push service and schedules the
 * repeating locate action. The database and location client stay null in other processes.
 */
package com.belteria.wujian;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.android.volley.DefaultRetryPolicy;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.belteria.wujian.http.ApiRequests;
import com.belteria.wujian.http.HttpManager;
import com.belteria.wujian.http.WujianRequest;
import com.belteria.wujian.service.LocateIntentService;
import com.belteria.wujian.service.PushService;
import com.belteria.wujian.util.AlarmScheduler;
import com.belteria.wujian.util.AppCache;
import com.belteria.wujian.util.Logger;
import com.belteria.wujian.util.NotificationSettings;
import com.belteria.wujian.util.WujianUtils;
import com.lidroid.xutils.DbUtils;

import org.jivesoftware.smack.SmackAndroid;

public class WujianApplication extends Application {

	private static WujianApplication instance;

	public static WujianApplication getInstance() {
		return instance;
	}

	private static boolean ready = false;

	private DbUtils dbUtils;

	public void initDailyTasks() {
		WujianRequest request = ApiRequests.register();
		// Initial timeout is 3000 ms with up to 5 retries; each retry grows the timeout by three
		// times itself, so 3 s, then 12 s, then 48 s.
		request.setRetryPolicy(new DefaultRetryPolicy(3000, 5, 3f));
		request.setListener(new StateListener(this));
	}

	public DbUtils getDbUtils() {
		return dbUtils;
	}

	public LocationClient getLocationClient() {
		return locationClient;
	}

	private LocationClient locationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug("wujian", "wujianApplication is ready to go");
		// onCreate runs in every process of the app; a null process name also returns early.
		String processName = WujianUtils.getProcessName(this,
				android.os.Process.myPid());
		// only the main process initialises the application state
		if (processName == null
				|| !TextUtils.equals(processName, "com.belteria.wujian")) {
			return;
		}
		Logger.debug("wujian", "wujianApplication is "
				+ this.hashCode());
		ready = true;
		NotificationSettings.load(this);
		SmackAndroid.init(this);
		// Schema version 2 with the upgrader: a database created at version 1 gains the speed
		// column when it is first opened here.
		dbUtils = DbUtils.create(this, "xUtils.db", 2,
				new LocationDbUpgrader());
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.a(true);
		option.b(false);
		locationClient.setLocOption(option);
		HttpManager.init(this);
		instance = this;
		// StateListener stamps this time after a successful registration, so this check then stays
		// false until the next day.
		if (!DateUtils.isToday(AppCache.getInstance()
				.getLastRegisterTime())) {
			initDailyTasks();
		}
		startService(new Intent(this, PushService.class));
		AlarmScheduler.scheduleRepeatingService(this, 1200,
				LocateIntentService.class,
				"com.belteria.wujian.service.action.LOCATE");
	}
}
