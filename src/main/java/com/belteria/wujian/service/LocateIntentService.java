/*
 * Handles only the LOCATE action, on the IntentService worker thread. It takes the location
 * client's last known position, copies it into a Location row for the current user, saves the row
 * and sends it as what 1 to the first pairship's user. It stops without saving when there is no
 * position or no user id. It sends nothing when the user has no pairship, or when the push service
 * is not running or not logged in.
 */
package com.belteria.wujian.service;

import android.app.IntentService;
import android.content.Intent;

import com.belteria.wujian.WujianApplication;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.Location;
import com.belteria.wujian.bean.Payload;
import com.belteria.wujian.messaging.MessageSender;
import com.lidroid.xutils.exception.DbException;

/**
 * Started by the alarm every 20 minutes: saves the device's location and sends it to the partner.
 */
public class LocateIntentService extends IntentService {

	public LocateIntentService() {
		super("LocateIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null
				|| !"com.belteria.wujian.service.action.LOCATE".equals(intent.getAction())) {
			return;
		}
		android.location.Location found = WujianApplication.getInstance().getLocationClient()
				.getLastKnownLocation();
		UserManager userManager = UserManager.getInstance();
		if (found == null || userManager.getUserId() == null) {
			return;
		}
		Location location = new Location();
		location.userId = userManager.getUserId();
		location.latitude = found.getLatitude();
		location.longitude = found.getLongitude();
		location.accuracy = found.getAccuracy();
		// A position without speed stores -1, which LocationFragment shows as no speed.
		location.speed = found.hasSpeed() ? found.getSpeed() : -1;
		location.time = found.getTime();
		try {
			WujianApplication.getInstance().getDbUtils().save(location);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (userManager.hasPairships()) {
			new MessageSender(PushService.getInterface()).send(
					userManager.getUser().getPairships().get(0).getUserId(),
					new Payload(1, null, location));
		}
	}
}
