/*
 * Screen for pairing this user with one other user, driven by a three-value PairState. onCreate
 * binds the push service through PairServiceConnection, registers PairReceiver for local
 * broadcasts, and picks the starting state from the cached user's pairships or a pending request
 * held in AppCache. requestPair routes the main button by state to one of three dialogs. Their
 * listeners (PairRequestListener, PairedDialogListener, PairConfirmListener,
 * NicknameDialogListener) read this activity's package-visible fields and call setState.
 * applyState rewrites the title, message, button and state icon and closes any open dialog
 * whenever the state changes.
 */
package com.belteria.wujian.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.NavUtils;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belteria.wujian.PushInterface;
import com.belteria.wujian.R;
import com.belteria.wujian.WujianApplication;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.PairRequest;
import com.belteria.wujian.bean.Pairship;
import com.belteria.wujian.dialog.InputDialog;
import com.belteria.wujian.dialog.InputDialogBuilder;
import com.belteria.wujian.dialog.LoadingDialog;
import com.belteria.wujian.service.PushService;
import com.belteria.wujian.util.AppCache;
import com.belteria.wujian.util.Toaster;
import com.belteria.wujian.util.WujianUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 配对页Activity
 */
public class PairActivity extends WujianBaseActivity {

    private TextView pairCodeView;
    private TextView titleView;
    private TextView messageView;
    private TextView actionView;
    private TextView buttonView;
    ImageView stateIcon;

    /**
     * Starts as NEW_REQUEST so that the first applyState(SINGLE) in onCreate differs from it and
     * really builds the views, because applyState does nothing when the state is unchanged.
     */
    PairState state = PairState.NEW_REQUEST;
    /**
     * The three dialogs are created once in initDialogs and reused. inputDialog is reconfigured
     * through applyBuilder each time, either for a pair code or for a nickname.
     */
    LoadingDialog pairedDialog;
    LoadingDialog requestDialog;
    InputDialog inputDialog;

    /**
     * Set and cleared by PairServiceConnection. It is null until the bind completes and again
     * after the service disconnects, so requestPair checks it before doing anything.
     */
    PushInterface pushService;
    private ServiceConnection serviceConnection = new PairServiceConnection(this);
    private PairReceiver pairReceiver = new PairReceiver(this);
    /**
     * Filled from AppCache in onCreate. The NEW_REQUEST branch of applyState reads its sender id,
     * so it must be non-null before that state is applied.
     */
    PairRequest pendingRequest;

    @Override
    public void onBackPressed() {
        // Back goes to this screen's declared parent activity instead of simply closing this one.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pairCodeView = (TextView) findViewById(R.id.pair_code);
        stateIcon = (ImageView) findViewById(R.id.state_icon);
        titleView = (TextView) findViewById(R.id.title);
        buttonView = (TextView) findViewById(R.id.button);
        actionView = (TextView) findViewById(R.id.action);
        messageView = (TextView) findViewById(R.id.message);

        // The user's own id is shown as the pair code that a partner types in; when the id is
        // empty, the layout's default text stays.
        String userId = UserManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            pairCodeView.setText(userId);
        }
        // Must run before the first applyState, because applyState calls isShowing on all three
        // dialogs.
        initDialogs();

        Intent intent = new Intent(this, PushService.class);
        // Flag 0 binds without creating the service, so pushService stays null unless the service
        // is already running.
        bindService(intent, serviceConnection, 0);

        IntentFilter filter = new IntentFilter("com.belteria.wujian.action.xmpp_recv");
        LocalBroadcastManager.getInstance(this).registerReceiver(pairReceiver, filter);
        // Starting state is chosen in this order: SINGLE as the baseline, then PAIRED if any
        // pairship exists, otherwise NEW_REQUEST if a cached request exists. For example, a user
        // with no pairships and a cached request ends in NEW_REQUEST after two calls. None of
        // these calls animate.
        applyState(PairState.SINGLE, false);
        if (UserManager.getInstance().getUser() != null) {
            if (UserManager.getInstance().getUser().getPairships().size() != 0) {
                applyState(PairState.PAIRED, false);
            } else {
                pendingRequest = AppCache.getInstance().getNewPairRequest();
                if (pendingRequest != null) {
                    applyState(PairState.NEW_REQUEST, false);
                }
            }
        }

        // The loading animation holds its first frame during the start delay and its last frame
        // after it ends (fillBefore and fillAfter).
        Animation statusLoadingAnimation = AnimationUtils.loadAnimation(this, R.anim
                .pair_status_loading);
        statusLoadingAnimation.setStartOffset(300);  //延时进行
        statusLoadingAnimation.setFillBefore(true);
        statusLoadingAnimation.setFillAfter(true);
        stateIcon.startAnimation(statusLoadingAnimation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pair, menu);
        return true;
    }

    public void onDenyClick(View view) {
        // Denying clears the cached request and returns to SINGLE with animation. It logs
        // "pair_denied" as a success and cancels notification 43, the same id that onResume and
        // requestPair clear.
        AppCache.getInstance().clearNewPairRequest();
        setState(PairState.SINGLE);
        trackPairEvent("pair_denied", "", true, "");
        NotificationManagerCompat.from(this).cancel(43);
    }

    @Override protected void onDestroy() {
        // Unbinding and unregistering undo the bind and register done in onCreate.
        unbindService(serviceConnection);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pairReceiver);
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent share = new Intent(this, ShareActivity.class);
                startActivity(share);
                handled = true;
                break;

	        case android.R.id.home:
		        // This is called when the Home (Up) button is pressed
		        // in the Action Bar.
				NavUtils.navigateUpFromSameTask(this);
		        handled = true;
		        break;

            default:
	            handled = super.onOptionsItemSelected(item);
        }
	    return handled;
    }

	@Override protected void onPause() {
		super.onPause();
        // Leaving this screen resets the main page badge flag in the cache.
        AppCache.getInstance().setMainPageBadge(false);
	}

	@Override protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override protected void onResume() {
		super.onResume();
        // Notification 43 is removed each time this screen comes to the front.
        NotificationManagerCompat.from(this).cancel(43);
	}

	/**
	 * Handler for the main button. It needs a loaded user and an active bound push service;
	 * otherwise a toast reports either a messaging error or a network that isn't ready, chosen by
	 * current network availability.
	 */
	public void requestPair(View view) {
        NotificationManagerCompat.from(this).cancel(43);
        try {
            // isActive is a remote call that can throw RemoteException; the catch below shows the
            // same toast.
            if (UserManager.getInstance().getUser() == null || pushService == null || !pushService.isActive()) {
                Toaster.show(WujianUtils.isNetworkAvailable(this) ? R.string.xmpp_error : R.string
                        .network_not_ready);
                return;
            }

            // PAIRED offers to disconnect, SINGLE asks for the partner's numeric pair code, and
            // NEW_REQUEST shows requestDialog, whose listener is PairConfirmListener.
            switch (state) {
                case PAIRED:
                    pairedDialog.show();
                    break;

                case SINGLE:
                    inputDialog.applyBuilder(
                            InputDialogBuilder.create(this)
                                    .setTitle(R.string.request_pair)
                                    .setConfirmText(R.string.send)
                                    .setCancelText(R.string.cancel)
                                    .setHint(R.string.paircode_hint)
                                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                                    .setListener(new PairRequestListener(this)));
                    inputDialog.show();
                    break;

                case NEW_REQUEST:
                    requestDialog.show();
                    break;
            }
        } catch (RemoteException e){
            e.printStackTrace();
            Toaster.show(WujianUtils.isNetworkAvailable(this) ? R.string.xmpp_error : R.string
                    .network_not_ready);
        }
    }

    /**
     * Opens the nickname dialog (at most 5 characters) when a pairship exists; otherwise it toasts
     * and returns to SINGLE. The cached user must be non-null here.
     */
    public void setNickname(View view) {
        List<Pairship> pairships = UserManager.getInstance().getUser().getPairships();
        if (pairships == null || pairships.size() == 0) {
            Toaster.show(R.string.pairship_not_exist);
            setState(PairState.SINGLE);
        } else {
            inputDialog.applyBuilder(
                    InputDialogBuilder.create(this)
                            .setTitle(R.string.pairname_title)
                            .setConfirmText(R.string.confirm)
                            .setCancelText(R.string.cancel)
                            .setHint(R.string.pairname_hint)
                            .setInputType(InputType.TYPE_CLASS_TEXT)
                            .setMaxLength(5)
		                    .setListener(new NicknameDialogListener(this))
            );
            inputDialog.show();
        }
    }

	void setState(PairState state) {
		// Used by the dialog listeners; state changes triggered by the user always animate the
		// icon.
		applyState(state, true);
	}

	/**
	 * Does nothing when newState equals the current state. On a change it cancels any visible
	 * dialog so none stays open for the old state, stores the new state, rewrites the views, and
	 * then either animates the icon or sets its drawable directly.
	 */
	private void applyState(PairState newState, boolean animate) {
		if (newState != this.state) {
			if (pairedDialog.isShowing()) {
				pairedDialog.cancel();
			}
			if (requestDialog.isShowing()) {
				requestDialog.cancel();
			}
			if (inputDialog.isShowing()) {
				inputDialog.cancel();
			}
			this.state = newState;
			switch (newState) {
                case PAIRED:
                    // With no pairships, PAIRED is still stored but the views keep their previous
                    // contents.
                    if (UserManager.getInstance().hasPairships()) {
                        Pairship pairship = UserManager.getInstance()
                                .getUser().getPairships().get(0);
                        String nickname;
                        // If the pairship has no nickname, its user id is shown instead.
                        if (TextUtils.isEmpty(pairship.getNickname())) {
                            nickname = pairship.getUserId();
                        } else {
                            nickname = pairship.getNickname();
                        }
                        SpannableString spannable = new SpannableString(
                                getString(R.string.paired_description, nickname));
                        // Colours characters 1 to nickname.length() of the formatted text; for the
                        // nickname "Ann" the span is [1, 4). This matches the name only when the
                        // resource places it after exactly one leading character.
                        spannable.setSpan(
                                new ForegroundColorSpan(getResources().getColor(
                                        R.color.brand_text_color)),
                                1, nickname.length() + 1,
                                0);
                        messageView.setText(spannable);
                        titleView.setText(R.string.connected);
                        buttonView.setText(R.string.disconnect);
                        actionView.setVisibility(View.GONE);
                        messageView.setVisibility(View.VISIBLE);
                        findViewById(R.id.edit_nick).setVisibility(View.VISIBLE);
                    }
                    break;

                case SINGLE:
                    titleView.setText(R.string.pairing);
                    buttonView.setText(R.string.add);
                    actionView.setVisibility(View.GONE);
                    findViewById(R.id.edit_nick).setVisibility(View.GONE);

                    // A partner id recorded at disconnection is shown once and then cleared, so
                    // the message does not reappear on the next switch to SINGLE.
                    String lastDisconnectedId = AppCache.getInstance().getLastDisconnectedId();
                    if (!TextUtils.isEmpty(lastDisconnectedId)) {
                        SpannableString spannable = new SpannableString(
                                getString(R.string.disconnected_description, lastDisconnectedId));
                        // The span start is found by searching for the id, so the resource may
                        // place it anywhere; the first occurrence is coloured.
                        int start = TextUtils.indexOf(spannable, lastDisconnectedId);
                        spannable.setSpan(
                                new ForegroundColorSpan(getResources().getColor(
                                        R.color.brand_text_color)),
                                start, start + lastDisconnectedId.length(), 0);
                        messageView.setText(spannable);
                        messageView.setVisibility(View.VISIBLE);
                        AppCache.getInstance().setLastDisconnectedId("");
                    } else {
                        messageView.setVisibility(View.GONE);
                    }
                    break;

                case NEW_REQUEST:
                    SpannableString spannable = new SpannableString(
                            getString(R.string.request_description, pendingRequest.getFromId()));
                    // This span starts at 0, so it matches the sender id only when the formatted
                    // request description begins with that id.
                    spannable.setSpan(
                            new ForegroundColorSpan(getResources().getColor(
                                    R.color.brand_text_color)),
                            0, pendingRequest.getFromId().length(),
                            0);
                    titleView.setText(R.string.pair_request);
                    buttonView.setText(R.string.allow);
                    messageView.setText(spannable);
                    messageView.setVisibility(View.VISIBLE);
                    actionView.setVisibility(View.VISIBLE);
                    findViewById(R.id.edit_nick).setVisibility(View.GONE);
                    break;
            }
            // The animated path slides the icon right by its left offset over 150 ms, speeding up
            // as it goes, and hands the end to AvatarAnimListener. This branch sets no drawable.
            if (animate) {
                TranslateAnimation translateAnimation
                        = new TranslateAnimation(0, stateIcon.getLeft(), 0, 0);
                translateAnimation.setDuration(150);
                translateAnimation.setInterpolator(new AccelerateInterpolator());
                translateAnimation.setAnimationListener(new AvatarAnimListener(this));
                stateIcon.startAnimation(translateAnimation);
            } else {
                // The direct path picks the drawable for the new state, defaulting to the unpaired
                // image.
                int id = R.drawable.pair_unpaired;
                switch (state) {
                    case PAIRED:
                        id = R.drawable.pair_paired_flipped;
                        break;

                    case SINGLE:
                        id = R.drawable.pair_unpaired;
                        break;

                    case NEW_REQUEST:
                        id = R.drawable.pair_new_request;
                        break;
                }
                stateIcon.setImageResource(id);
            }
		}
	}

	/**
	 * message is stored under the key "reason".
	 */
	final void trackPairEvent(String action, String scope, boolean success,
	                          String message) {
		// success is sent as the string "true" or "false", and each call fills all three keys.
		HashMap<String, String> m = new HashMap<>();
		m.put("scope", scope);
		m.put("success", String.valueOf(success));
		m.put("reason", message);
		MobclickAgent.onEvent(this, action, m);
	}

	/**
	 * With no pairships it toasts, returns to SINGLE and returns false. Otherwise it renames the
	 * first pairship, updates only the nickname column of the row with that user_id, redraws the
	 * message with the same span as PAIRED, logs a "nickname" event and returns true. A database
	 * error is reported but still returns true.
	 */
	boolean saveNickname(String nickname) {
		List<Pairship> pairships = UserManager.getInstance().getUser().getPairships();
		if (pairships == null || pairships.size() == 0) {
			Toaster.show(R.string.pairship_not_exist);
			setState(PairState.SINGLE);
			return false;
		}
		Pairship pairship = pairships.get(0);
		pairship.setNickname(nickname);

		try {
			WhereBuilder where = WhereBuilder.b().expr("user_id", "=", pairship.getUserId());
			WujianApplication.getInstance().getDbUtils().update(pairship, where, "nickname");
		} catch (DbException e) {
			e.printStackTrace();
			MobclickAgent.reportError(this, e);
		}

		SpannableString spannable = new SpannableString(
				getString(R.string.paired_description, nickname));
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_text_color)),
		                  1, nickname.length() + 1, 0);
		messageView.setText(spannable);

		// An analytics failure is caught here so it cannot change the return value.
		try {
			HashMap<String, String> m = new HashMap<>();
			m.put("from", UserManager.getInstance().getUserId());
			m.put("to", pairship.getUserId());
			m.put("nickname", nickname);
			MobclickAgent.onEvent(this, "nickname", m);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public void clickToCopy(View v) {
		// Copies the pair code wrapped in the paircode string resource, using
		// android.text.ClipboardManager.
		ClipboardManager clipboardManager
				= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		clipboardManager.setText(getString(R.string.paircode, pairCodeView.getText()));
		Toaster.show(R.string.copied);
	}

	/**
	 * Called from onCreate before any applyState. The texts of pairedDialog and requestDialog are
	 * fixed here; only inputDialog is reconfigured per use.
	 */
	public void initDialogs() {
		inputDialog = new InputDialog(this);
		pairedDialog = new LoadingDialog(this);
		pairedDialog.setTitle(R.string.dialog_title);
		pairedDialog.setConfirmText(R.string.confirm);
		pairedDialog.setCancelText(R.string.cancel);
		pairedDialog.setMessage(R.string.disconnect_message);
		pairedDialog.setListener(new PairedDialogListener(this));

		requestDialog = new LoadingDialog(this);
		requestDialog.setTitle(R.string.dialog_title);
		requestDialog.setConfirmText(R.string.confirm);
		requestDialog.setCancelText(R.string.cancel);
		requestDialog.setMessage(R.string.already_received_request);
		requestDialog.setListener(new PairConfirmListener(this));
	}
}
