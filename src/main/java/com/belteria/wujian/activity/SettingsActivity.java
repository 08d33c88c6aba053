/*
 * Shows the settings layout under a toolbar with the Up arrow enabled; the settings content comes
 * entirely from the layout.
 */
package com.belteria.wujian.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.belteria.wujian.R;

/**
 * 设置
 */
public class SettingsActivity extends WujianBaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
