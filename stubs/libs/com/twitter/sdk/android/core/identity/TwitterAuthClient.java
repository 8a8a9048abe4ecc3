// Stand-in for Twitter Kit's identity.TwitterAuthClient. Sign-in is not rebuilt: authorizing makes a session whose
// token ("tw-" + a random UUID) and secret are of the stand-in's own making, which the backend
// stand-in accepts, makes it the active session and reports it on the main looper.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterAuthClient {

	public void authorize(Activity activity, Callback<TwitterSession> callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			TwitterSession session = new TwitterSession(new TwitterAuthToken("tw-" + UUID.randomUUID(), UUID.randomUUID().toString()));
			Twitter.getSessionManager().setActiveSession(session);
			callback.success(new com.twitter.sdk.android.core.Result<>(session));
		});
	}

	/** The stand-in log-in needs no activity result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
