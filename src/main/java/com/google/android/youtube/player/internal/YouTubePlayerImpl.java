/*
 * Adapts the YouTubePlayer interface onto a remote IEmbeddedPlayer. Most methods hand their
 * arguments to the embedded player and return its answer, turning a RemoteException into an
 * UncheckedRemoteException. Listeners from the caller are wrapped in IOnFullscreenListener or
 * IPlayerStateChangeListener stubs, whose callbacks relay to the caller's listener, with error
 * names mapped onto ErrorReason. Both collaborators are set once in the constructor and not
 * reassigned in this class. Release runs in a fixed order: the embedded player first, then
 * connectionClient.a, then disconnect.
 */
package com.google.android.youtube.player.internal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * It keeps no player state of its own, so every getter asks embeddedPlayer afresh on each call.
 */
public final class YouTubePlayerImpl implements YouTubePlayer {

	/**
	 * Used only by release(boolean), for its a(finishing) call and the closing disconnect.
	 */
	private ConnectionClient connectionClient;
	/**
	 * Receives every forwarded call; a RemoteException from it means the call across the binder
	 * failed.
	 */
	private IEmbeddedPlayer embeddedPlayer;

	public YouTubePlayerImpl(ConnectionClient connectionClient, IEmbeddedPlayer embeddedPlayer) {
		// Both collaborators are fixed here; every player call below is forwarded to
		// embeddedPlayer.
		this.connectionClient = Preconditions.checkNotNull(connectionClient, "connectionClient cannot be null");
		this.embeddedPlayer = Preconditions.checkNotNull(embeddedPlayer, "embeddedPlayer cannot be null");
	}
	
	public void onConfigurationChanged(Configuration configuration) {
		try {
			embeddedPlayer.onConfigurationChanged(configuration);
		} catch (RemoteException e) {
			// Each RemoteException is rethrown wrapped in UncheckedRemoteException, so callers of
			// this class never handle the checked exception.
			throw new UncheckedRemoteException(e);
		}
	}

	/**
	 * Returns the remote player's boolean answer unchanged; the key event is not looked at
	 * locally.
	 */
	public boolean a(int keyCode, KeyEvent event) {
		try {
			return embeddedPlayer.a(keyCode, event);
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	@Override
	public void release() {
		// Same as release(true), including the connectionClient steps.
		release(true);
	}

	/**
	 * Works like a(int, KeyEvent), but forwards to embeddedPlayer.b instead.
	 */
	public boolean b(int keyCode, KeyEvent event) {
		try {
			return embeddedPlayer.b(keyCode, event);
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	/**
	 * Forwards to embeddedPlayer.r(), not to a method of the same name, and returns the Bundle the
	 * remote side sends back.
	 */
	public Bundle j() {
		try {
			return embeddedPlayer.r();
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}


	public View getView() {
		try {
			// The result of ObjectWrapper.unwrap is cast to View, so anything else there throws ClassCastException.
			return (View) ObjectWrapper.unwrap(embeddedPlayer.getView());
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	@Override
	public void setOnFullscreenListener(YouTubePlayer.OnFullscreenListener listener) {
		try {
			// A new stub is built on each call and captures this listener, so fullscreen callbacks
			// from the remote player reach it through onFullscreen.
			embeddedPlayer.setOnFullscreenListener(new IOnFullscreenListener.Stub() {
				@Override
				public void onFullscreen(boolean fullscreen) {
					listener.onFullscreen(fullscreen);
				}
			});
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	@Override
	public void setPlayerStateChangeListener(YouTubePlayer.PlayerStateChangeListener listener) {
		try {
			// Five of the stub's six callbacks pass straight through to the same-named listener
			// method; only onError converts its argument first.
			embeddedPlayer.setPlayerStateChangeListener(new IPlayerStateChangeListener.Stub() {
				@Override
				public void onLoading() {
					listener.onLoading();
				}

				@Override
				public void onLoaded(String videoId) {
					listener.onLoaded(videoId);
				}

				@Override
				public void onAdStarted() {
					listener.onAdStarted();
				}

				@Override
				public void onVideoStarted() {
					listener.onVideoStarted();
				}

				@Override
				public void onVideoEnded() {
					listener.onVideoEnded();
				}

				@Override
				public void onError(String name) {
					// Unknown or null names map to UNKNOWN instead of throwing out of the
					// callback.
					YouTubePlayer.ErrorReason reason;
					try {
						// valueOf needs the exact constant name, so a name that differs from a
						// constant only in letter case still falls to UNKNOWN.
						reason = YouTubePlayer.ErrorReason.valueOf(name);
					} catch (IllegalArgumentException e) {
						reason = YouTubePlayer.ErrorReason.UNKNOWN;
					} catch (NullPointerException e1) {
						reason = YouTubePlayer.ErrorReason.UNKNOWN;
					}
					listener.onError(reason);
				}
			});
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	@Override
	public void loadVideo(String videoId, int startTimeMillis) {
		try {
			// videoId and startTimeMillis go through as given; neither is checked here.
			embeddedPlayer.loadVideo(videoId, startTimeMillis);
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	@Override
	public void setFullscreen(boolean fullscreen) {
		try {
			embeddedPlayer.setFullscreen(fullscreen);
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	@Override
	public int getCurrentTimeMillis() {
		try {
			return embeddedPlayer.getCurrentTimeMillis();
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	/**
	 * The bundle is passed on as received, and the remote player's boolean answer is returned.
	 */
	public boolean a(Bundle bundle) {
		try {
			return embeddedPlayer.a(bundle);
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	/**
	 * The embedded player is told first; if either remote call fails, UncheckedRemoteException is
	 * thrown and connectionClient.disconnect() is skipped.
	 */
	public void release(boolean finishing) {
		try {
			// Runs before connectionClient.a, so the client is told only after the remote player's
			// release returned without a RemoteException.
			embeddedPlayer.release(finishing);
			connectionClient.a(finishing);
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
		connectionClient.disconnect();
	}

	/**
	 * c forwards to embeddedPlayer.e with the flag as given; d goes to m, e to n, f to o, g to p,
	 * h to q and i to l, each with no arguments or result.
	 */
	public void c(boolean flag) {
		try {
			embeddedPlayer.e(flag);
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	public void d() {
		try {
			embeddedPlayer.m();
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	public void e() {
		try {
			embeddedPlayer.n();
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	public void f() {
		try {
			embeddedPlayer.o();
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	public void g() {
		try {
			embeddedPlayer.p();
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	public void h() {
		try {
			embeddedPlayer.q();
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}

	public void i() {
		try {
			embeddedPlayer.l();
		} catch (RemoteException e) {
			throw new UncheckedRemoteException(e);
		}
	}
}
