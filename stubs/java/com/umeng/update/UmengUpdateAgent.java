// Stand-in for the Umeng update SDK (not served by any registry): no update server, reports offline or no update.
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UmengUpdateAgent {
	private static UmengUpdateListener listener;
	static boolean deltaUpdate;
	static boolean autoPopup;

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	public static void setDeltaUpdate(boolean delta) {
		deltaUpdate = delta;
	}

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void update(Context context) {
		UmengUpdateListener l = listener;
		// With no listener set, this stub does nothing, whereas the Umeng agent still checks for
		// updates and can show its own dialog.
		if (l == null) return;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) l.onUpdateReturned(1, new UpdateResponse(false));
		else l.onUpdateReturned(3, null);
	}

	public static void forceUpdate(Context context) {
		update(context);
	}
}
