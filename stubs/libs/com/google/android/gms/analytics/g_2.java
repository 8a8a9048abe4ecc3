// Stand-in for Google Analytics' Tracker under its shrunk name com.google.android.gms.analytics.g_2;
// one hierarchy with Tracker, so a g_2 is passed where a Tracker is expected.
package com.google.android.gms.analytics;

import java.util.Map;

public class g_2 extends Tracker {

	/** send. */
	public void a(Map<String, String> hit) {
		send(hit);
	}
}
