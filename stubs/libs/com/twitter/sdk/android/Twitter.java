// Stand-in for Twitter Kit's Twitter class: sign-in is not rebuilt; it keeps the stand-in session
// manager.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;

public class Twitter {

	private static final SessionManager SESSIONS = new SessionManager();

	public static SessionManager getSessionManager() {
		return SESSIONS;
	}

	/** Forgets the active session. */
	public static void logOut() {
		SESSIONS.clearActiveSession();
	}
}
