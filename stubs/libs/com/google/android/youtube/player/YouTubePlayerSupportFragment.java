// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: the player service is
// not rebuilt. The fragment shows a black frame; initialising always succeeds and hands the listener
// the project's internal.YouTubePlayerImpl over a new internal.EmbeddedPlayer, which records what it is asked to play.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.youtube.player.internal.ConnectionClient;
import com.google.android.youtube.player.internal.EmbeddedPlayer;
import com.google.android.youtube.player.internal.YouTubePlayerImpl;

public class YouTubePlayerSupportFragment extends android.support.v4.app.Fragment implements YouTubePlayer.Provider {

	private FrameLayout playerView;
	private EmbeddedPlayer player;

	public YouTubePlayerSupportFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		playerView = new FrameLayout(inflater.getContext());
		playerView.setBackgroundColor(Color.BLACK);
		return playerView;
	}

	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		player = new EmbeddedPlayer(playerView);
		listener.onInitializationSuccess(this, new YouTubePlayerImpl(new ConnectionClient(), player), false);
	}

	/** The player made by the last initialisation, or null before one. */
	public EmbeddedPlayer getPlayer() {
		return player;
	}
}
