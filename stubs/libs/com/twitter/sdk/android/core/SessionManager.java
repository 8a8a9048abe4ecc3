// Stand-in for Twitter Kit's SessionManager<TwitterSession>: holds the active session made by the
// stand-in TwitterAuthClient.
package com.twitter.sdk.android.core;

public class SessionManager {

	private TwitterSession activeSession;

	public TwitterSession getActiveSession() {
		return activeSession;
	}

	public void setActiveSession(TwitterSession session) {
		activeSession = session;
	}

	public void clearActiveSession() {
		activeSession = null;
	}
}
