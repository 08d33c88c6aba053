/*
 * Shows a single web page whose address and toolbar title come from the "url" and "title" intent
 * extras. The page is loaded once in onCreate, and Up closes the screen.
 */
package com.belteria.wujian.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.belteria.wujian.R;

public class WebViewActivity extends ActionBarActivity {

    private WebView webView;
    private String url;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Nothing here checks the extras; callers must supply "url" for a page to load.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        webView = (WebView) findViewById(R.id.webview);
        Toolbar webToolbar = (Toolbar) findViewById(R.id.toolbar);
        webToolbar.setTitle(title);
        setSupportActionBar(webToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        webView.loadUrl(url);
    }

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()){
			case android.R.id.home:
				// finish closes this screen directly rather than navigating to a parent activity.
				finish();
				handled = true;
				break;

			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

}
