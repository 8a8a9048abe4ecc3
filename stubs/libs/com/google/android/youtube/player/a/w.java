// Stand-in for the YouTube player's ObjectWrapper (shrunk name com.google.android.youtube.player.a.w):
// carries an object (the player's view) across the service interface.
package com.google.android.youtube.player.a;

public final class w {

	private final Object wrapped;

	public w(Object wrapped) {
		this.wrapped = wrapped;
	}

	/** unwrap. */
	public static Object a(w wrapper) {
		return wrapper.wrapped;
	}
}
