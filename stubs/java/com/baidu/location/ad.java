// Stand-in for the Baidu location SDK's (obfuscated) location options.
package com.baidu.location;

public class ad {
	af mode = af.Hight_Accuracy;
	boolean openGps;
	boolean flag;

	public void a(af mode) {
		this.mode = mode;
	}

	public void a(boolean openGps) {
		this.openGps = openGps;
	}

	public void b(boolean flag) {
		this.flag = flag;
	}
}
