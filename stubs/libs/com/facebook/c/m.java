// Stand-in for the Facebook SDK's login.LoginManager (shrunk name com.facebook.c.m). Sign-in is not
// rebuilt: a log-in makes a token of its own ("fb-" + a random UUID), which the backend stand-in
// accepts, sets it as the current token and hands it to the registered callback on the main looper.
package com.facebook.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.a_2;
import com.facebook.e_2;
import com.facebook.g_2;

import java.util.Collection;
import java.util.UUID;

public class m {

	private static final m INSTANCE = new m();
	private g_2<o> callback;

	/** getInstance. */
	public static m a() {
		return INSTANCE;
	}

	/** logOut: forgets the current token. */
	public void b() {
		a_2.a((a_2) null);
	}

	/** registerCallback: the callback that the next log-in reports to. */
	public void a(e_2 callbackManager, g_2<o> callback) {
		this.callback = callback;
	}

	/** logInWithReadPermissions. */
	public void a(Activity activity, Collection<String> permissions) {
		new Handler(Looper.getMainLooper()).post(() -> {
			a_2 token = new a_2("fb-" + UUID.randomUUID());
			a_2.a(token);
			if (callback != null) {
				callback.a(new o(token));
			}
		});
	}
}
