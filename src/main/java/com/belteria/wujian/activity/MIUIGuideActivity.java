/*
 * Guide screen that shows MIUI version-specific instructions and sends the user to the matching
 * system settings screen. The version read in onCreate chooses both the visible panel and which
 * screen jumpToSettings opens. Opening the guide records in the cache that it was launched.
 */
package com.belteria.wujian.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.belteria.wujian.R;
import com.belteria.wujian.util.AppCache;
import com.belteria.wujian.util.WujianUtils;

public class MIUIGuideActivity extends ActionBarActivity {

	private int guideType;

	public void jumpToSettings(View view) {
		// Versions other than 5 or 6 open nothing but still close the guide.
		if (guideType == 5) {
			WujianUtils.openMiuiPermissionEditor(this);
		} else if (guideType == 6) {
			WujianUtils.openMiuiSecurityCenter(this);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_miui_guide);
		guideType = WujianUtils.getMiuiVersion();
		AppCache.getInstance().setMiuiLaunch(true);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Any version other than 6, including 5 and unrecognised values, gets the v5 panel.
		if (guideType == 6) {
			findViewById(R.id.miui_v6).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.miui_v5).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
