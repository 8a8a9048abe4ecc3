// Stand-in for the Facebook SDK's AccessToken (shrunk name com.facebook.a_2): a token string made by
// the stand-in LoginManager, kept as the current token until log-out.
package com.facebook;

public final class a_2 {

	/** Tokens made here last 60 days, as a long-lived Facebook token does. */
	private static final long LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;
	private static a_2 current;

	private final String token;
	private final long expires;

	public a_2(String token) {
		this.token = token;
		this.expires = System.currentTimeMillis() + LIFETIME_MS;
	}

	/** getCurrentAccessToken: null until a log-in, and again after log-out. */
	public static a_2 a() {
		return current;
	}

	/** setCurrentAccessToken. */
	public static void a(a_2 token) {
		current = token;
	}

	/** isExpired. */
	public boolean j() {
		return System.currentTimeMillis() >= expires;
	}

	/** getToken. */
	public String b() {
		return token;
	}
}
