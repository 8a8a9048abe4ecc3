// Stand-in for the YouTube player's internal Preconditions.
package com.google.android.youtube.player.internal;

public final class Preconditions {

	public static <T> T checkNotNull(T reference, String message) {
		if (reference == null) {
			throw new NullPointerException(message);
		}
		return reference;
	}
}
