// Stand-in for the Baidu location SDK's location options.
package com.baidu.location;

public class LocationClientOption {
	LocationMode mode = LocationMode.Hight_Accuracy;
	boolean openGps;
	boolean flag;

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void a(boolean openGps) {
		this.openGps = openGps;
	}

	public void b(boolean flag) {
		this.flag = flag;
	}

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}
}
