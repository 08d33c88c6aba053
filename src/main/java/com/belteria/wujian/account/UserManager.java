/*
 * Holds the single user of the install in memory and tells observers when it changes. At first use
 * the user is loaded from AppCache and the stored pairships. setUser writes the pairship table and
 * AppCache before it replaces the field and the state, then notifies with the new user.
 * PushService observes it to log in again when the id changes.
 */
package com.belteria.wujian.account;

import android.text.TextUtils;

import com.belteria.wujian.WujianApplication;
import com.belteria.wujian.bean.Pairship;
import com.belteria.wujian.bean.User;
import com.belteria.wujian.util.AppCache;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The user of this install. State 0: user ready, 1: registration failed, 2: registering.
 * Observers get the new user, or null when registration failed.
 */
public class UserManager extends Observable {

	private static UserManager instance;

	/**
	 * Synchronized, so the lazy creation happens at most once even when threads race here.
	 */
	public static synchronized UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	/**
	 * Starts at 2 and becomes 0 in the constructor only when AppCache holds a non-empty id.
	 */
	private int state = 2;
	private User user;

	private UserManager() {
		String id = AppCache.getInstance().getUserId();
		if (!TextUtils.isEmpty(id)) {
			// If the pairships cannot be read, the user starts with an empty list instead of
			// failing construction.
			user = new User(id, AppCache.getInstance().getPassword(), storedPairships());
			state = 0;
		}
	}

	private static List<Pairship> storedPairships() {
		try {
			return db().findAll(Pairship.class);
		} catch (DbException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}

	private static DbUtils db() {
		return WujianApplication.getInstance().getDbUtils();
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public User getUser() {
		return user;
	}

	public String getUserId() {
		return user == null ? null : user.getId();
	}

	/**
	 * False with no user or with an empty list. Callers treat pairship 0 as the partner only after
	 * this check passes.
	 */
	public boolean hasPairships() {
		return user != null && user.getPairships().size() > 0;
	}

	public void setLoggedOut() {
		state = 1;
		setChanged();
		notifyObservers(null);
	}

	/**
	 * Stores the user and its pairships. A stored pairship with the same user id keeps its local
	 * nickname.
	 */
	public void setUser(User newUser) {
		try {
			// Nicknames are copied before deleteAll, because the table holds the only stored copy.
			// If several stored rows share a user id, the last one wins.
			List<Pairship> stored = storedPairships();
			for (Pairship pairship : newUser.getPairships()) {
				for (Pairship old : stored) {
					if (TextUtils.equals(old.getUserId(), pairship.getUserId())) {
						pairship.setNickname(old.getNickname());
					}
				}
			}
			db().deleteAll(Pairship.class);
			for (Pairship pairship : newUser.getPairships()) {
				db().save(pairship);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		AppCache.getInstance().setAccount(newUser.getId(), newUser.getPassword());
		user = newUser;
		state = 0;
		setChanged();
		notifyObservers(newUser);
	}
}
