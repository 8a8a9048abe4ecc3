// Stand-in for the YouTube player's unchecked wrapper of a RemoteException (shrunk name
// com.google.android.youtube.player.a.r).
package com.google.android.youtube.player.a;

import android.os.RemoteException;

public class r extends RuntimeException {

	public r(RemoteException cause) {
		super(cause);
	}
}
