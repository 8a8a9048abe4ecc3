// Stand-in for Twitter Kit's identity.TwitterAuthClient (shrunk name
// com.twitter.sdk.android.core.identity.i). Sign-in is not rebuilt: authorizing makes a session whose
// token ("tw-" + a random UUID) and secret are of the stand-in's own making, which the backend
// stand-in accepts, makes it the active session and reports it on the main looper.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.a_2;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.c_2;
import com.twitter.sdk.android.core.u;

import java.util.UUID;

public class i {

	/** authorize. */
	public void a(Activity activity, c_2<u> callback) {
		new Handler(Looper.getMainLooper()).post(() -> {
			u session = new u(new TwitterAuthToken("tw-" + UUID.randomUUID(), UUID.randomUUID().toString()));
			a_2.h().setActiveSession(session);
			callback.a(new com.twitter.sdk.android.core.i<>(session));
		});
	}

	/** onActivityResult: the stand-in log-in needs no activity result. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
