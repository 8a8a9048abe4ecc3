// Stand-in for the support library's LocalBroadcastManager under its real name, one hierarchy with
// the shrunk name j (same registry).
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;
import android.support.v4.c.j;

public class LocalBroadcastManager extends j {

	public LocalBroadcastManager(Context context) {
		super(context);
	}

	public static LocalBroadcastManager getInstance(Context context) {
		return (LocalBroadcastManager) j.a(context);
	}

	public boolean sendBroadcast(Intent intent) {
		return a(intent);
	}
}
