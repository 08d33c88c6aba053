/*
 * About screen showing the version label, an update check, a link to the disclaimer page in a web
 * view, and a hidden tap counter. The update listener is set on the global update agent in
 * onResume and cleared in onPause. That way update results only reach this screen while it is in
 * the foreground.
 */
package com.belteria.wujian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.belteria.wujian.R;
import com.belteria.wujian.util.AppConstants;
import com.belteria.wujian.util.WujianUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

public class CreditsActivity extends ActionBarActivity {

	private UmengUpdateListener updateListener = new CreditsUpdateListener(
			this);

	public void checkUpgrade(View view) {
		UmengUpdateAgent.forceUpdate(this);
	}

	public void jumpToResponse(View view) {
		Intent goWebView = new Intent(this, WebViewActivity.class);
		// Passes a bundled asset page and its title through the "url" and "title" extras.
		goWebView.putExtra("url", "file:///android_asset/response.html");
		goWebView.putExtra("title", "免责条款");
		startActivity(goWebView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);
		TextView versionView = (TextView) findViewById(R.id.app_version);
		versionView.setText("v" + AppConstants.appChannel);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	int debugTapCount = 0;

	// the sixth tap triggers the hidden debug action
	public void onDebugClick(View v) {
		// Post-increment compares the old value, so taps one to five see 0 to 4 and tap six sees
		// 5. The count never resets, so later taps on the same instance do nothing.
		if (debugTapCount++ == 5) {
			WujianUtils.triggerEasterEgg();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUpdateAgent.setUpdateListener(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUpdateAgent.setUpdateListener(updateListener);
	}
}
