package com.google.android.youtube.player.a;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;

public final class t implements com.google.android.youtube.player.c_2 {

	private com.google.android.youtube.player.a.d_2 connectionClient;
	private f_2 embeddedPlayer;

	public t(com.google.android.youtube.player.a.d_2 connectionClient, f_2 embeddedPlayer) {
		// Both collaborators are fixed here; every player call below is forwarded to
		// embeddedPlayer.
		this.connectionClient = com.google.android.youtube.player.a.b_2.a(connectionClient, "connectionClient cannot be null");
		this.embeddedPlayer = com.google.android.youtube.player.a.b_2.a(embeddedPlayer, "embeddedPlayer cannot be null");
	}
	
	public void a(Configuration configuration) {
		try {
			embeddedPlayer.a(configuration);
		} catch (RemoteException e) {
			// Each RemoteException is rethrown wrapped in r, so callers of this class never handle
			// the checked exception.
			throw new r(e);
		}
	}

	public boolean a(int keyCode, KeyEvent event) {
		try {
			return embeddedPlayer.a(keyCode, event);
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	@Override
	public void a() {
		// Same as b(true), including the connectionClient steps.
		b(true);
	}

	public boolean b(int keyCode, KeyEvent event) {
		try {
			return embeddedPlayer.b(keyCode, event);
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	public Bundle j() {
		try {
			return embeddedPlayer.r();
		} catch (RemoteException e) {
			throw new r(e);
		}
	}


	public View c() {
		try {
			// The result of w.a is cast to View, so anything else there throws ClassCastException.
			return (View) w.a(embeddedPlayer.s());
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	@Override
	public void a(com.google.android.youtube.player.c_2.b_2 listener) {
		// Kept in a final local so the anonymous listener below can capture it.
		final com.google.android.youtube.player.c_2.b_2 callback = listener;
		try {
			embeddedPlayer.a(new g_2.a_2() {
				@Override
				public void a(boolean flag) {
					callback.a(flag);
				}
			});
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	@Override
	public void a(com.google.android.youtube.player.c_2.d_2 listener) {
		final com.google.android.youtube.player.c_2.d_2 callback = listener;
		try {
			embeddedPlayer.a(new i.a_2() {
				@Override
				public void a() {
					callback.a();
				}

				@Override
				public void a(String value) {
					callback.a(value);
				}

				@Override
				public void b() {
					callback.b();
				}

				@Override
				public void c() {
					callback.c();
				}

				@Override
				public void d() {
					callback.d();
				}

				@Override
				public void b(String name) {
					// Unknown or null names map to UNKNOWN instead of throwing out of the
					// callback.
					com.google.android.youtube.player.c_2.a_2 reason;
					try {
						reason = com.google.android.youtube.player.c_2.a_2.valueOf(name);
					} catch (IllegalArgumentException e) {
						reason = com.google.android.youtube.player.c_2.a_2.UNKNOWN;
					} catch (NullPointerException e1) {
						reason = com.google.android.youtube.player.c_2.a_2.UNKNOWN;
					}
					callback.a(reason);
				}
			});
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	@Override
	public void a(String value, int number) {
		try {
			embeddedPlayer.a(value, number);
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	@Override
	public void a(boolean flag) {
		try {
			embeddedPlayer.b(flag);
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	@Override
	public int b() {
		int result;
		try {
			result = embeddedPlayer.h();
		} catch (RemoteException e) {
			throw new r(e);
		}
		return result;
	}

	public boolean a(Bundle bundle) {
		try {
			return embeddedPlayer.a(bundle);
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	/**
	 * The embedded player is told first; if either remote call fails, r is thrown and
	 * connectionClient.d() is skipped.
	 */
	public void b(boolean flag) {
		try {
			embeddedPlayer.a(flag);
			connectionClient.a(flag);
		} catch (RemoteException e) {
			throw new r(e);
		}
		connectionClient.d();
	}

	public void c(boolean flag) {
		try {
			embeddedPlayer.e(flag);
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	public void d() {
		try {
			embeddedPlayer.m();
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	public void e() {
		try {
			embeddedPlayer.n();
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	public void f() {
		try {
			embeddedPlayer.o();
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	public void g() {
		try {
			embeddedPlayer.p();
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	public void h() {
		try {
			embeddedPlayer.q();
		} catch (RemoteException e) {
			throw new r(e);
		}
	}

	public void i() {
		try {
			embeddedPlayer.l();
		} catch (RemoteException e) {
			throw new r(e);
		}
	}
}
