// Stand-in for the Baidu location SDK's (obfuscated) location client: hands on to Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class aa {
	private final Context context;
	private ad option;

	public aa(Context context) {
		this.context = context;
	}

	public void a(ad option) {
		this.option = option;
	}

	public Location getLastKnownLocation() {
		af mode = option == null ? af.Hight_Accuracy : option.mode;
		String[] providers = mode == af.Device_Sensors ? new String[] {LocationManager.GPS_PROVIDER}
				: mode == af.Battery_Saving ? new String[] {LocationManager.NETWORK_PROVIDER}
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
