// Stand-in for Twitter Kit's SessionManager<TwitterSession> (its name is not visible in the code):
// holds the active session made by the stand-in TwitterAuthClient.
package com.twitter.sdk.android.core;

public class SessionManager {

	private u activeSession;

	public u getActiveSession() {
		return activeSession;
	}

	public void setActiveSession(u session) {
		activeSession = session;
	}

	/** clearActiveSession. */
	public void c() {
		activeSession = null;
	}
}
