// Stand-in for the YouTube player's ObjectWrapper: carries an object (the player's view) across the service interface.
package com.google.android.youtube.player.internal;

public final class ObjectWrapper {

	private final Object wrapped;

	public ObjectWrapper(Object wrapped) {
		this.wrapped = wrapped;
	}

	public static Object unwrap(ObjectWrapper wrapper) {
		return wrapper.wrapped;
	}
}
