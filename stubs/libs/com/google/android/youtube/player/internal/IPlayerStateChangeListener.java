// Stand-in for the YouTube player's internal player state listener and its stub base class.
package com.google.android.youtube.player.internal;

public interface IPlayerStateChangeListener {

	void onLoading();

	void onLoaded(String videoId);

	void onAdStarted();

	void onVideoStarted();

	void onVideoEnded();

	/** The error, by its ErrorReason name. */
	void onError(String reason);

	abstract class Stub implements IPlayerStateChangeListener {
	}
}
