// Stand-in for the YouTube player's internal fullscreen listener (shrunk name
// com.google.android.youtube.player.a.g_2) and its stub base class a_2.
package com.google.android.youtube.player.a;

public interface g_2 {

	/** onFullscreen. */
	void a(boolean fullscreen);

	abstract class a_2 implements g_2 {
	}
}
