// Stand-in for the Facebook SDK's FacebookSdk (shrunk name com.facebook.m): sign-in is not rebuilt,
// so there is nothing to set up.
package com.facebook;

import android.content.Context;

public final class m {

	/** sdkInitialize: the stand-in needs no set-up. */
	public static void a(Context context) {
	}
}
