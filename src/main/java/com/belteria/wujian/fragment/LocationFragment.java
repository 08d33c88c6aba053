/*
 * Shows the newest stored location of the first pairship's user in a plain TextView. It receives
 * local broadcasts only between onResume and onPause. The refresh on resume picks up rows saved
 * while the fragment was paused. Each refresh scans every location row of that user.
 */
package com.belteria.wujian.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belteria.wujian.R;
import com.belteria.wujian.WujianApplication;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.Location;
import com.belteria.wujian.bean.Payload;
import com.belteria.wujian.receiver.TypedMessageReceiver;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

/**
 * Shows the partner's newest location, refreshed on resume and when a location message arrives.
 */
public class LocationFragment extends Fragment {

	private TextView locationView;

	/**
	 * Mask 1 matches only location messages. PushService saves the row before it broadcasts, so
	 * the query here already sees it.
	 */
	private final TypedMessageReceiver receiver = new TypedMessageReceiver(1) {
		@Override
		protected void onMessage(Context context, Payload payload, int what) {
			refresh();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		locationView = new TextView(getActivity());
		return locationView;
	}

	@Override
	public void onResume() {
		super.onResume();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
				new IntentFilter("com.belteria.wujian.action.xmpp_recv"));
		refresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
	}

	private void refresh() {
		Location newest = null;
		if (UserManager.getInstance().hasPairships()) {
			String partnerId = UserManager.getInstance().getUser().getPairships().get(0)
					.getUserId();
			try {
				for (Location location : WujianApplication.getInstance().getDbUtils().findAll(
						Location.class, WhereBuilder.b().expr("user_id", "=", partnerId))) {
					// With >=, the last row holding the latest time wins. For example, of two rows
					// with time 1000, the one read later is kept.
					if (newest == null || location.time >= newest.time) {
						newest = location;
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		if (newest == null) {
			locationView.setText(R.string.location_none);
		} else {
			locationView.setText(getString(R.string.location_description, newest.latitude,
					newest.longitude, newest.accuracy,
					newest.speed < 0 ? getString(R.string.speed_none) : newest.speed + " m/s",
					DateFormat.format("yyyy-MM-dd HH:mm", newest.time)));
		}
	}
}
