// Stand-in for Twitter Kit's Twitter class (shrunk name com.twitter.sdk.android.a_2): sign-in is not
// rebuilt; it keeps the stand-in session manager.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;

public class a_2 {

	private static final SessionManager SESSIONS = new SessionManager();

	/** getSessionManager. */
	public static SessionManager h() {
		return SESSIONS;
	}

	/** logOut: forgets the active session. */
	public static void g() {
		SESSIONS.c();
	}
}
