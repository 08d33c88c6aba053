/*
 * Callback for the registration request. On success it applies the returned config and user and
 * records when registration happened; on error it logs the user out only if the user state is 2.
 */
package com.belteria.wujian;

import com.belteria.wujian.account.ConfigManager;
import com.belteria.wujian.account.UserManager;
import com.belteria.wujian.bean.AppState;
import com.belteria.wujian.bean.Model;
import com.belteria.wujian.http.PairCallback;
import com.belteria.wujian.util.AppCache;

class StateListener implements PairCallback {

	final WujianApplication app;

	StateListener(WujianApplication application) {
		this.app = application;
	}

	@Override
	public void onError(int error) {
		if (UserManager.getInstance().getState() == 2) {
			UserManager.getInstance().setLoggedOut();
		}
	}

	@Override
	public void onSuccess(Model model) {
		handleEvent((AppState) model);
	}

	public void handleEvent(AppState state) {
		ConfigManager.getInstance().updateConfig(state.getConfig());
		UserManager.getInstance().setUser(state.getUser());
		// Stamping the time makes the application's isToday check fail for the rest of the day, so
		// it does not build another registration request.
		AppCache.getInstance().setLastRegisterTime(
				System.currentTimeMillis());
	}
}
