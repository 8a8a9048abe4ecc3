// Stand-in for the Facebook SDK's login.LoginResult (shrunk name com.facebook.c.o).
package com.facebook.c;

import com.facebook.a_2;

public final class o {

	private final a_2 accessToken;

	public o(a_2 accessToken) {
		this.accessToken = accessToken;
	}

	/** getAccessToken. */
	public a_2 a() {
		return accessToken;
	}
}
