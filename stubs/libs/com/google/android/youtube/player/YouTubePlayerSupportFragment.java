// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment: the player service is
// not rebuilt. The fragment shows a black frame; initialising always succeeds and hands the listener
// the project's a.t over a new a.EmbeddedPlayer, which records what it is asked to play.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.youtube.player.a.EmbeddedPlayer;
import com.google.android.youtube.player.a.d_2;
import com.google.android.youtube.player.a.t;

public class YouTubePlayerSupportFragment extends android.support.v4.app.Fragment implements c_2.e_2 {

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

	/** initialize(developerKey, listener). */
	public void a(String developerKey, c_2.c_3 listener) {
		player = new EmbeddedPlayer(playerView);
		listener.a(this, new t(new d_2(), player), false);
	}

	/** The player made by the last initialisation, or null before one. */
	public EmbeddedPlayer getPlayer() {
		return player;
	}
}
