/*
 * Shows the pair_tip text centered and passes its own view to MainActivity.click.
 */
package com.belteria.wujian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belteria.wujian.R;
import com.belteria.wujian.activity.MainActivity;

/**
 * Tells the user to pair. A tap does what the toolbar icon does.
 */
public class PairTipFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView tipView = new TextView(getActivity());
		tipView.setText(R.string.pair_tip);
		tipView.setGravity(Gravity.CENTER);
		tipView.setOnClickListener(this);
		return tipView;
	}

	/**
	 * The cast throws if the fragment is placed in an activity other than MainActivity.
	 */
	@Override
	public void onClick(View view) {
		((MainActivity) getActivity()).click(view);
	}
}
