// Stand-in for the YouTube Android Player API's YouTubePlayer (shrunk name
// com.google.android.youtube.player.c_2), implemented by the project's own a.t; it declares only the
// methods that t implements.
package com.google.android.youtube.player;

public interface c_2 {

	/** release. */
	void a();

	/** getCurrentTimeMillis. */
	int b();

	/** setFullscreen. */
	void a(boolean fullscreen);

	/** loadVideo(videoId, startTimeMillis). */
	void a(String videoId, int startTimeMillis);

	/** setOnFullscreenListener. */
	void a(b_2 listener);

	/** setPlayerStateChangeListener. */
	void a(d_2 listener);

	/** ErrorReason. */
	enum a_2 {
		NOT_PLAYABLE,
		UNKNOWN
	}

	/** OnFullscreenListener. */
	interface b_2 {
		void a(boolean fullscreen);
	}

	/** OnInitializedListener. */
	interface c_3 {

		/** onInitializationFailure. */
		void a(e_2 provider, com.google.android.youtube.player.b_2 result);

		/** onInitializationSuccess. */
		void a(e_2 provider, c_2 player, boolean wasRestored);
	}

	/** PlayerStateChangeListener. */
	interface d_2 {

		/** onLoading. */
		void a();

		/** onLoaded. */
		void a(String videoId);

		/** onAdStarted. */
		void b();

		/** onVideoStarted. */
		void c();

		/** onVideoEnded. */
		void d();

		/** onError. */
		void a(a_2 reason);
	}

	/** Provider: what a player is initialised from. */
	interface e_2 {
	}
}
