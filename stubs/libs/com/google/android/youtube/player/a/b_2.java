// Stand-in for the YouTube player's internal Preconditions (shrunk name
// com.google.android.youtube.player.a.b_2).
package com.google.android.youtube.player.a;

public final class b_2 {

	/** checkNotNull. */
	public static <T> T a(T reference, String message) {
		if (reference == null) {
			throw new NullPointerException(message);
		}
		return reference;
	}
}
