// Stand-in for Twitter Kit's TwitterAuthToken (its name is not visible in the code): token and secret.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

	/** token. */
	public final String b;
	/** secret. */
	public final String c;

	public TwitterAuthToken(String token, String secret) {
		b = token;
		c = secret;
	}
}
