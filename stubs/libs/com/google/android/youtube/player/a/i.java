// Stand-in for the YouTube player's internal player state listener (shrunk name
// com.google.android.youtube.player.a.i) and its stub base class a_2.
package com.google.android.youtube.player.a;

public interface i {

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

	/** onError, with the ErrorReason's name. */
	void b(String reason);

	abstract class a_2 implements i {
	}
}
