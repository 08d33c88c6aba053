/*
 * Ties the main screen's navigation drawer to its toolbar toggle. Each time the drawer finishes
 * opening or closing, it asks the activity to rebuild its options menu and resyncs the toggle icon
 * with the drawer's position.
 */
package com.belteria.wujian.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle {
	final MainActivity mainActivity;

	MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout,
	                 Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, toolbar, openDrawerContentDescRes,
		      closeDrawerContentDescRes);
		this.mainActivity = mainActivity;
	}

	@Override public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		// invalidateOptionsMenu makes the framework rebuild the menu, so the menu items can depend
		// on whether the drawer is open.
		mainActivity.invalidateOptionsMenu();
		syncState();
	}

	@Override public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		mainActivity.invalidateOptionsMenu();
		syncState();
	}
}
