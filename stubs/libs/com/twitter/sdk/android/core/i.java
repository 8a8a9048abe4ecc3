// Stand-in for Twitter Kit's Result<T> (shrunk name com.twitter.sdk.android.core.i).
package com.twitter.sdk.android.core;

public class i<T> {

	/** data. */
	public final T a;

	public i(T data) {
		a = data;
	}
}
