// Stand-in for the Baidu location SDK's location client: hands on to Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.LocationClientOption.LocationMode;

public class LocationClient {
	private final Context context;
	private LocationClientOption option;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Unlike the Baidu SDK, which returns its own BDLocation from its positioning service, this
	 * asks Android's LocationManager for the last fix of each provider the mode picks.
	 */
	public Location getLastKnownLocation() {
		LocationMode mode = option == null ? LocationMode.Hight_Accuracy : option.mode;
		String[] providers = mode == LocationMode.Device_Sensors ? new String[] {LocationManager.GPS_PROVIDER}
				: mode == LocationMode.Battery_Saving ? new String[] {LocationManager.NETWORK_PROVIDER}
				: new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String p : providers) {
			try {
				Location l = lm.getLastKnownLocation(p);
				if (l != null) return l;
			} catch (SecurityException e) {
				// no permission for this provider: counts as none
			}
		}
		return null;
	}
}
