// Stand-in for the YouTube player service's embedded player (implements IEmbeddedPlayer): no video is played.
// It records the loaded video id, the position and fullscreen, and reports loading, loaded and
// fullscreen changes to the registered listeners.
package com.google.android.youtube.player.internal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

public class EmbeddedPlayer implements IEmbeddedPlayer {

	private final View view;
	private IOnFullscreenListener fullscreenListener;
	private IPlayerStateChangeListener stateListener;
	private String videoId;
	private int positionMillis;
	private boolean fullscreen;
	private boolean released;

	public EmbeddedPlayer(View view) {
		this.view = view;
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
	}

	@Override
	public boolean a(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean b(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public Bundle r() {
		Bundle state = new Bundle();
		state.putString("videoId", videoId);
		state.putInt("position", positionMillis);
		state.putBoolean("fullscreen", fullscreen);
		return state;
	}

	@Override
	public ObjectWrapper getView() {
		return new ObjectWrapper(view);
	}

	@Override
	public void setOnFullscreenListener(IOnFullscreenListener listener) {
		fullscreenListener = listener;
	}

	@Override
	public void setPlayerStateChangeListener(IPlayerStateChangeListener listener) {
		stateListener = listener;
	}

	/**
	 * Reports onLoading and then onLoaded or onError at once, on the caller's thread, before this
	 * returns, unlike the YouTube service, which reports from its own process as loading goes on.
	 */
	@Override
	public void loadVideo(String videoId, int startTimeMillis) {
		this.videoId = videoId;
		positionMillis = startTimeMillis;
		if (stateListener != null) {
			stateListener.onLoading();
			if (TextUtils.isEmpty(videoId)) {
				stateListener.onError("NOT_PLAYABLE");
			} else {
				stateListener.onLoaded(videoId);
			}
		}
	}

	@Override
	public void setFullscreen(boolean fullscreen) {
		boolean changed = this.fullscreen != fullscreen;
		this.fullscreen = fullscreen;
		if (changed && fullscreenListener != null) {
			fullscreenListener.onFullscreen(fullscreen);
		}
	}

	/**
	 * Nothing plays, so this stays at the start time of the last load or restore, unlike a YouTube
	 * player, whose position advances during playback.
	 */
	@Override
	public int getCurrentTimeMillis() {
		return positionMillis;
	}

	@Override
	public boolean a(Bundle state) {
		if (state == null) {
			return false;
		}
		videoId = state.getString("videoId");
		positionMillis = state.getInt("position");
		fullscreen = state.getBoolean("fullscreen");
		return true;
	}

	/** The listeners are dropped. */
	@Override
	public void release(boolean finishing) {
		released = true;
		fullscreenListener = null;
		stateListener = null;
	}

	@Override
	public void e(boolean flag) {
	}

	@Override
	public void m() {
	}

	@Override
	public void n() {
	}

	@Override
	public void o() {
	}

	@Override
	public void p() {
	}

	@Override
	public void q() {
	}

	@Override
	public void l() {
	}

	public String getVideoId() {
		return videoId;
	}

	public int getPositionMillis() {
		return positionMillis;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public boolean isReleased() {
		return released;
	}
}
