// Stand-in for the YouTube player's embedded player service interface (an AIDL interface, so every
// call may throw RemoteException). EmbeddedPlayer is the stand-in's implementation.
package com.google.android.youtube.player.internal;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface IEmbeddedPlayer {

	void onConfigurationChanged(Configuration configuration) throws RemoteException;

	boolean a(int keyCode, KeyEvent event) throws RemoteException;

	boolean b(int keyCode, KeyEvent event) throws RemoteException;

	/** Saves the player state. */
	Bundle r() throws RemoteException;

	/** The player's view, wrapped. */
	ObjectWrapper getView() throws RemoteException;

	void setOnFullscreenListener(IOnFullscreenListener listener) throws RemoteException;

	void setPlayerStateChangeListener(IPlayerStateChangeListener listener) throws RemoteException;

	void loadVideo(String videoId, int startTimeMillis) throws RemoteException;

	void setFullscreen(boolean fullscreen) throws RemoteException;

	int getCurrentTimeMillis() throws RemoteException;

	/** Restores a state saved by r(). */
	boolean a(Bundle state) throws RemoteException;

	void release(boolean finishing) throws RemoteException;

	void e(boolean flag) throws RemoteException;

	void m() throws RemoteException;

	void n() throws RemoteException;

	void o() throws RemoteException;

	void p() throws RemoteException;

	void q() throws RemoteException;

	void l() throws RemoteException;
}
