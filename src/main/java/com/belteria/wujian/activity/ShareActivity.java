/*
 * Share screen with an Up arrow that acts like Back. toShare builds a plain-text share intent from
 * the share_title string with the app's download address filled in, starts it, and logs a "share"
 * analytics event.
 */
package com.belteria.wujian.activity;

import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.belteria.wujian.R;
import com.umeng.analytics.MobclickAgent;

public class ShareActivity extends ActionBarActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
	    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setHomeButtonEnabled(true);
    }

	@Override public void onBackPressed() {
		super.onBackPressed();
	}

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
	        case android.R.id.home:
		        // Up is handled as Back, so it returns to whichever screen opened this one rather
		        // than to a fixed parent.
		        onBackPressed();
		        handled = true;
		        break;

	        default:
		        handled = super.onOptionsItemSelected(item);
		        break;
        }
        return handled;
    }

	public void toShare(View v) {
		ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
		builder.setType("text/*")
				.setText(getString(R.string.share_title,
				                   "http://a.app.qq.com/o/simple.jsp?pkgname=com.belteria.wujian"));
		startActivity(builder.getIntent());
		MobclickAgent.onEvent(this, "share");
	}
}
