// Stand-in for the YouTube player's connection to the player service: the stand-in service runs
// in-process, so there is no connection to keep or close.
package com.google.android.youtube.player.internal;

public class ConnectionClient {

	/** Told whether the player is released because its host is finishing. */
	public void a(boolean finishing) {
	}

	public void disconnect() {
	}
}
