// Stand-in for the Facebook SDK's CallbackManager. The stand-in log-in needs no activity result, so
// a result is never claimed.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

	/** True when the result belonged to a log-in. */
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {

		public static CallbackManager create() {
			return (requestCode, resultCode, data) -> false;
		}
	}
}
