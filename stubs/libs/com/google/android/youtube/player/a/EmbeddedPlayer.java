// Stand-in for the YouTube player service's embedded player (implements a.f_2): no video is played.
// It records the loaded video id, the position and fullscreen, and reports loading, loaded and
// fullscreen changes to the registered listeners.
package com.google.android.youtube.player.a;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

public class EmbeddedPlayer implements f_2 {

	private final View view;
	private g_2 fullscreenListener;
	private i stateListener;
	private String videoId;
	private int positionMillis;
	private boolean fullscreen;
	private boolean released;

	public EmbeddedPlayer(View view) {
		this.view = view;
	}

	@Override
	public void a(Configuration configuration) {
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
	public w s() {
		return new w(view);
	}

	@Override
	public void a(g_2 listener) {
		fullscreenListener = listener;
	}

	@Override
	public void a(i listener) {
		stateListener = listener;
	}

	@Override
	public void a(String videoId, int startTimeMillis) {
		this.videoId = videoId;
		positionMillis = startTimeMillis;
		if (stateListener != null) {
			stateListener.a();
			if (TextUtils.isEmpty(videoId)) {
				stateListener.b("NOT_PLAYABLE");
			} else {
				stateListener.a(videoId);
			}
		}
	}

	@Override
	public void b(boolean fullscreen) {
		boolean changed = this.fullscreen != fullscreen;
		this.fullscreen = fullscreen;
		if (changed && fullscreenListener != null) {
			fullscreenListener.a(fullscreen);
		}
	}

	@Override
	public int h() {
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

	/** release: the listeners are dropped. */
	@Override
	public void a(boolean finishing) {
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
