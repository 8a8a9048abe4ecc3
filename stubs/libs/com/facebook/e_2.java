// Stand-in for the Facebook SDK's CallbackManager (shrunk name com.facebook.e_2). The stand-in
// log-in needs no activity result, so a result is never claimed.
package com.facebook;

import android.content.Intent;

public interface e_2 {

	/** onActivityResult: true when the result belonged to a log-in. */
	boolean a(int requestCode, int resultCode, Intent data);

	/** CallbackManager.Factory. */
	class a_2 {

		/** create. */
		public static e_2 a() {
			return (requestCode, resultCode, data) -> false;
		}
	}
}
