// Stand-in for the Facebook SDK's FacebookSdk: sign-in is not rebuilt,
// so there is nothing to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	/** The stand-in needs no set-up. */
	public static void sdkInitialize(Context context) {
	}
}
