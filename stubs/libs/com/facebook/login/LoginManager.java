// Stand-in for the Facebook SDK's login.LoginManager. Sign-in is not rebuilt: a log-in makes a
// token of its own ("fb-" + a random UUID), which the backend stand-in accepts, sets it as the
// current token and hands it to the registered callback on the main looper.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

	private static final LoginManager INSTANCE = new LoginManager();
	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		return INSTANCE;
	}

	/** Forgets the current token. */
	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}

	/** The callback that the next log-in reports to. */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		new Handler(Looper.getMainLooper()).post(() -> {
			AccessToken token = new AccessToken("fb-" + UUID.randomUUID());
			AccessToken.setCurrentAccessToken(token);
			if (callback != null) {
				callback.onSuccess(new LoginResult(token));
			}
		});
	}
}
