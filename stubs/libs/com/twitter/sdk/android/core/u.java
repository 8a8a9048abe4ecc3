// Stand-in for Twitter Kit's TwitterSession (shrunk name com.twitter.sdk.android.core.u).
package com.twitter.sdk.android.core;

public class u {

	private final TwitterAuthToken authToken;

	public u(TwitterAuthToken authToken) {
		this.authToken = authToken;
	}

	/** getAuthToken. */
	public TwitterAuthToken a() {
		return authToken;
	}
}
