// Stand-in for Twitter Kit's TwitterException (shrunk name com.twitter.sdk.android.core.r).
package com.twitter.sdk.android.core;

public class r extends RuntimeException {

	public r(String message) {
		super(message);
	}
}
