// Stand-in for Google Analytics' HitBuilders under its shrunk name com.google.android.gms.analytics.d_2.
package com.google.android.gms.analytics;

public class d_2 {

	/** HitBuilders.EventBuilder under its shrunk name. */
	public static class a_2 extends HitBuilders.EventBuilder {
	}
}
