// Stand-in for the YouTube player's connection to the player service (shrunk name
// com.google.android.youtube.player.a.d_2): the stand-in service runs in-process, so there is no
// connection to keep or close.
package com.google.android.youtube.player.a;

public class d_2 {

	/** Told whether the player is released because its host is finishing. */
	public void a(boolean finishing) {
	}

	/** disconnect. */
	public void d() {
	}
}
