/*
 * Main screen with the map, a navigation drawer, and two overlay fragments for pairing hints and
 * connection state. onCreate runs the update check, counts launches and builds the drawer and
 * fragments. It then shows either the user agreement or, from the third launch, a one-time rating
 * dialog. onResume refreshes the badge, registers the xmpp_recv receiver and shows or hides the
 * overlays from the user manager's user and state, observing it in state 2. onPause undoes both
 * registrations.
 */
package com.belteria.wujian.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.belteria.wujian.R;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.User;
import com.belteria.wujian.dialog.LoadingDialog;
import com.belteria.wujian.dialog.RateFeedbackDialog;
import com.belteria.wujian.fragment.LocationFragment;
import com.belteria.wujian.fragment.NetStateFragment;
import com.belteria.wujian.fragment.PairTipFragment;
import com.belteria.wujian.util.AppCache;
import com.belteria.wujian.util.AppConstants;
import com.belteria.wujian.util.WujianUtils;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Observable;
import java.util.Observer;

public class MainActivity extends WujianBaseActivity implements Observer {

	/**
	 * Badge on the toolbar icon; shown from a cached flag and cleared when the user opens pairing.
	 */
	BadgeView badgeView;
	PairTipFragment pairTipFragment;
	private NetStateFragment netStateFragment;

	private DrawerLayout drawerLayout;
	private ImageView iconView;
	private ActionBarDrawerToggle drawerToggle;
	/**
	 * Created with the activity but registered only between onResume and onPause.
	 */
	private MessageReceiver receiver = new MessageReceiver(this);

	private void showUserAgreement() {
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setTitle("用户协议");
		loadingDialog
				.setMessage("    1. 本应用将会获取您的地理位置信息。\n"
						+ "    2. 所有涉及隐私的信息都会经过加密传输给对方，服务器不保存任何隐私数据。\n"
						+ "    3. 本应用使用时需要双方进行授权，我们不承担因个人不当使用产生的任何法律问题以及隐私泄露问题。");
		loadingDialog.setCancelText(R.string.disagree);
		loadingDialog.setConfirmText(R.string.agree);
		loadingDialog.setCancelable(false);
		// The dialog is not cancelable, so the user must answer through the agree or disagree
		// buttons the listener handles.
		loadingDialog
				.setListener(new ExitDialogListener(this, loadingDialog));
		loadingDialog.show();
	}

	public void click(View view) {
		// Only state 0 opens pairing; the badge is cleared on screen and in the cache, so later
		// resumes keep it hidden.
		if (UserManager.getInstance().getState() == 0) {
			if (badgeView.isShown()) {
				badgeView.hide();
			}
			AppCache.getInstance().setMainPageBadge(false);
			Intent goPair = new Intent(this, PairActivity.class);
			startActivity(goPair);
		}
	}

	/**
	 * A drawer item opens the screen named by its tag.
	 */
	public void openScreen(View view) {
		drawerLayout.closeDrawers();
		// The tag must hold a fully qualified activity class name within this app.
		startActivity(new Intent().setClassName(this, (String) view.getTag()));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The drawer toggle must see configuration changes to keep its indicator in step.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.update(this);
		AppCache.getInstance().incrementLaunchTime();
		setContentView(R.layout.activity_main);

		iconView = (ImageView) findViewById(R.id.toolbar_icon);
		badgeView = new BadgeView(this, iconView);

		drawerLayout = (DrawerLayout) findViewById(R.id.dl_left);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		drawerToggle = new MainDrawerToggle(this, this, drawerLayout,
				toolbar, R.string.drawer_open, R.string.drawer_open);
		drawerLayout.setDrawerListener(drawerToggle);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.amap_fragment, new LocationFragment(),
				"map");
		// Both fields are null on each new instance, so onCreate always adds both overlays. The
		// map fragment is replaced first, and all three fragments go in one commit.
		if (pairTipFragment == null || netStateFragment == null) {
			pairTipFragment = (PairTipFragment) PairTipFragment
					.instantiate(this, PairTipFragment.class.getName());
			transaction.add(R.id.amap_fragment, pairTipFragment,
					"pair_info_tip");
			netStateFragment = (NetStateFragment) NetStateFragment.instantiate(
					this, NetStateFragment.class.getName());
			transaction.add(R.id.amap_fragment, netStateFragment, "net_state");
		}
		transaction.commit();

		FeedbackAgent agent = new FeedbackAgent(this);
		agent.removeWelcomeInfo();
		agent.openFeedbackPush();

		// The agreement comes first. The rating dialog is considered only once the agreement flag
		// is set and from the third counted launch. It is shown only with network, and then never
		// again; without network it waits for a later launch.
		if (!AppCache.getInstance().isResponseDialogShown()) {
			showUserAgreement();
		} else if (AppCache.getInstance().getLaunchTime() >= 3
				&& !AppCache.getInstance().isFeedbackDialogLaunch()) {
			if (WujianUtils.isNetworkAvailable(this)) {
				RateFeedbackDialog dialog = new RateFeedbackDialog(this);
				dialog.show();
				AppCache.getInstance().setFeedbackDialogLaunch(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				receiver);
		UserManager.getInstance().deleteObserver(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator after the activity's state has been restored.
		drawerToggle.syncState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppCache.getInstance().isMainPageBadge()) {
			badgeView.setText("1");
			badgeView.setBadgePosition(2);
			badgeView.show();
		} else {
			badgeView.hide();
		}
		IntentFilter intentFilter = new IntentFilter(
				"com.belteria.wujian.action.xmpp_recv");
		LocalBroadcastManager.getInstance(this).registerReceiver(
				receiver, intentFilter);
		// One transaction toggles both overlays; commitAllowingStateLoss avoids an exception if
		// state was already saved.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		if ((UserManager.getInstance().getUser() == null)
				|| (UserManager.getInstance().getUser()
						.getPairships().size() <= 0)) {
			transaction.show(pairTipFragment);
		} else {
			transaction.hide(pairTipFragment);
		}
		// State 0 hides the connection overlay. In states 1 and 2, an added fragment is updated
		// directly; otherwise the starting state goes into its arguments, which may only be set
		// before it is added. Other states change nothing.
		if (UserManager.getInstance().getState() == 0) {
			transaction.hide(netStateFragment);
		} else {
			Bundle arguments = new Bundle();
			switch (UserManager.getInstance().getState()) {
			case 1:
				if (netStateFragment.isAdded()) {
					netStateFragment.showRetry();
				} else {
					arguments.putInt("initial_state", 1);
					netStateFragment.setArguments(arguments);
				}
				break;
			case 2:
				if (netStateFragment.isAdded()) {
					netStateFragment.showLoading();
				} else {
					arguments.putInt("initial_state", 2);
					netStateFragment.setArguments(arguments);
				}
				// Observing only in state 2 lets update refresh the overlays when loading ends;
				// onPause removes the observer again.
				UserManager.getInstance().addObserver(this);
				break;
			}
		}
		transaction.commitAllowingStateLoss();
		// In debug mode, once the user has a pairship, the MIUI guide opens until it marks itself
		// launched.
		if (AppConstants.debugMode
				&& UserManager.getInstance().getUser() != null
				&& UserManager.getInstance().getUser()
						.getPairships().size() > 0) {
			if (!AppCache.getInstance().isMiuiLaunch()) {
				Intent goGuide = new Intent(this, MIUIGuideActivity.class);
				startActivity(goGuide);
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Non-null data is the loaded User: its pairships decide the hint, and the connection
		// overlay hides. Null data shows retry only in state 1.
		if (observable instanceof UserManager) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			if (data != null) {
				if (((User) data).getPairships().size() == 0) {
					transaction.show(pairTipFragment);
				} else {
					transaction.hide(pairTipFragment);
				}
				transaction.hide(netStateFragment);
			} else {
				if (UserManager.getInstance().getState() == 1) {
					netStateFragment.showRetry();
				}
			}
			transaction.commitAllowingStateLoss();
		}
	}
}
