// Stand-in for the YouTube player's embedded player service interface (shrunk name
// com.google.android.youtube.player.a.f_2, an AIDL interface, so every call may throw
// RemoteException). EmbeddedPlayer is the stand-in's implementation.
package com.google.android.youtube.player.a;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface f_2 {

	void a(Configuration configuration) throws RemoteException;

	boolean a(int keyCode, KeyEvent event) throws RemoteException;

	boolean b(int keyCode, KeyEvent event) throws RemoteException;

	/** Saves the player state. */
	Bundle r() throws RemoteException;

	/** The player's view, wrapped. */
	w s() throws RemoteException;

	/** setOnFullscreenListener. */
	void a(g_2 listener) throws RemoteException;

	/** setPlayerStateChangeListener. */
	void a(i listener) throws RemoteException;

	/** loadVideo(videoId, startTimeMillis). */
	void a(String videoId, int startTimeMillis) throws RemoteException;

	/** setFullscreen. */
	void b(boolean fullscreen) throws RemoteException;

	/** getCurrentTimeMillis. */
	int h() throws RemoteException;

	/** Restores a state saved by r(). */
	boolean a(Bundle state) throws RemoteException;

	/** release. */
	void a(boolean finishing) throws RemoteException;

	void e(boolean flag) throws RemoteException;

	void m() throws RemoteException;

	void n() throws RemoteException;

	void o() throws RemoteException;

	void p() throws RemoteException;

	void q() throws RemoteException;

	void l() throws RemoteException;
}
