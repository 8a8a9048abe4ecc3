// Stand-in for Twitter Kit's Callback<T> (shrunk name com.twitter.sdk.android.core.c_2).
package com.twitter.sdk.android.core;

public abstract class c_2<T> {

	/** success. */
	public abstract void a(i<T> result);

	/** failure. */
	public abstract void a(r exception);
}
