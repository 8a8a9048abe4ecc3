// Stand-in for Google Analytics' Tracker: analytics is not rebuilt; each hit is logged.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	public void send(Map<String, String> hit) {
		Log.i("Analytics", "hit " + hit);
	}
}
