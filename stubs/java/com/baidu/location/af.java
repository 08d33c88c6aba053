// Stand-in for the Baidu location SDK's (obfuscated) location mode enum.
package com.baidu.location;

public enum af {
	Hight_Accuracy, Battery_Saving, Device_Sensors
}
