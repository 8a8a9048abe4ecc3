// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (shrunk name
// com.google.android.youtube.player.b_2).
package com.google.android.youtube.player;

public enum b_2 {
	SUCCESS,
	SERVICE_MISSING,
	SERVICE_DISABLED,
	SERVICE_INVALID
}
