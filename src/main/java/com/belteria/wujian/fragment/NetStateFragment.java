/*
 * Switches between the progress view and the retry view of fragment_net_state. A tap on retry puts
 * UserManager back into state 2, subscribes the host activity as an observer, shows loading and
 * calls the application's initDailyTasks.
 */
package com.belteria.wujian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belteria.wujian.R;
import com.belteria.wujian.WujianApplication;
import com.belteria.wujian.account.UserManager;

import java.util.Observer;

/**
 * Shows that registration is running (loading) or has failed (retry). The argument
 * "initial_state" picks the first view: 1 retry, otherwise loading.
 */
public class NetStateFragment extends Fragment implements View.OnClickListener {

	private View loadingView;
	private View retryView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_net_state, container, false);
		loadingView = view.findViewById(R.id.progress);
		retryView = view.findViewById(R.id.retry);
		retryView.setOnClickListener(this);
		if (getArguments() != null && getArguments().getInt("initial_state") == 1) {
			showRetry();
		} else {
			showLoading();
		}
		return view;
	}

	public void showRetry() {
		loadingView.setVisibility(View.GONE);
		retryView.setVisibility(View.VISIBLE);
	}

	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
	}

	/**
	 * Registers again. The activity waits for the result as it does when resumed in state 2.
	 */
	@Override
	public void onClick(View view) {
		UserManager.getInstance().setState(2);
		// The host activity must implement java.util.Observer, or this cast throws. Observable
		// ignores an observer that is added a second time.
		UserManager.getInstance().addObserver((Observer) getActivity());
		showLoading();
		WujianApplication.getInstance().initDailyTasks();
	}
}
