// Stand-in for the Facebook SDK's AccessToken: a token string made by
// the stand-in LoginManager, kept as the current token until log-out.
package com.facebook;

public final class AccessToken {

	/** Tokens made here last 60 days, as a long-lived Facebook token does. */
	private static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
	private static AccessToken current;

	private final String token;
	private final long expires;

	public AccessToken(String token) {
		this.token = token;
		this.expires = System.currentTimeMillis() + LIFETIME_MS;
	}

	/** Null until a log-in, and again after log-out. */
	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}

	public boolean isExpired() {
		return System.currentTimeMillis() >= expires;
	}

	public String getToken() {
		return token;
	}
}
