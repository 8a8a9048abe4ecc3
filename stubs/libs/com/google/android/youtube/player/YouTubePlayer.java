// Stand-in for the YouTube Android Player API's YouTubePlayer, implemented by the project's own
// internal.YouTubePlayerImpl; it declares only the methods that YouTubePlayerImpl implements.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	void release();

	int getCurrentTimeMillis();

	void setFullscreen(boolean fullscreen);

	void loadVideo(String videoId, int startTimeMillis);

	void setOnFullscreenListener(OnFullscreenListener listener);

	void setPlayerStateChangeListener(PlayerStateChangeListener listener);

	enum ErrorReason {
		NOT_PLAYABLE,
		UNKNOWN
	}

	interface OnFullscreenListener {
		void onFullscreen(boolean fullscreen);
	}

	interface OnInitializedListener {

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);

		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
	}

	interface PlayerStateChangeListener {

		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}

	/** What a player is initialised from. */
	interface Provider {
	}
}
