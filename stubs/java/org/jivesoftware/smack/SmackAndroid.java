// Stand-in for the Smack 3 Android helper, which Smack 4.1.9 no longer has: runs AndroidSmackInitializer once.
package org.jivesoftware.smack;

import android.content.Context;

import org.jivesoftware.smack.android.AndroidSmackInitializer;

public class SmackAndroid {
	private static SmackAndroid instance;

	private SmackAndroid() {
		new AndroidSmackInitializer().initialize();
	}

	/**
	 * The context is ignored, unlike the Smack 3 helper, which used it to register a connectivity
	 * receiver.
	 */
	public static synchronized SmackAndroid init(Context ctx) {
		if (instance == null) instance = new SmackAndroid();
		return instance;
	}
}
