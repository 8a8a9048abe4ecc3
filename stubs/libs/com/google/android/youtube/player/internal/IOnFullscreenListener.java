// Stand-in for the YouTube player's internal fullscreen listener and its stub base class.
package com.google.android.youtube.player.internal;

public interface IOnFullscreenListener {

	void onFullscreen(boolean fullscreen);

	abstract class Stub implements IOnFullscreenListener {
	}
}
