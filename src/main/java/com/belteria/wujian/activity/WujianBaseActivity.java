/*
 * Base class for screens such as PairActivity, SMSFlowActivity and SettingsActivity. It logs each
 * lifecycle callback under the subclass's simple name, reports pause and resume to the analytics
 * agent, and keeps a static flag telling whether a subclass activity is currently resumed.
 */
package com.belteria.wujian.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.belteria.wujian.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
public class WujianBaseActivity extends ActionBarActivity {

	/**
	 * Shared by all subclasses. When one subclass screen opens another, the old one pauses before
	 * the new one resumes, so the flag goes false and then true again.
	 */
	public static boolean resumed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.debug(getClass().getSimpleName(), "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		Logger.debug(getClass().getSimpleName(), "onDestroy");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Logger.debug(getClass().getSimpleName(), "onPause");
		super.onPause();
		// Pause and resume must reach the analytics agent in matching pairs, so each subclass that
		// overrides these methods has to call super.
		MobclickAgent.onPause(this);
		resumed = false;
	}

	@Override
	protected void onResume() {
		Logger.debug(getClass().getSimpleName(), "onResume");
		super.onResume();
		MobclickAgent.onResume(this);
		resumed = true;
	}

	@Override
	protected void onStart() {
		Logger.debug(getClass().getSimpleName(), "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Logger.debug(getClass().getSimpleName(), "onStop");
		super.onStop();
	}

}
