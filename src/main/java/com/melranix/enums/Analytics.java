package com.melranix.enums;

import com.a.a.a.a_2;
import com.a.a.a.k;
import com.a.a.a.q;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.g_2;

public class Analytics {

	/**
	 * Each event goes to two trackers: the a_2.c() instance and the tracker passed in as t.
	 */
	public static void trackEvent(g_2 t, String action, String label){
		// Build and send an Event.
		a_2.c().a(new k().b(action));
		t.a(new d_2.a_2().a(label).b(action).a());
	}

	public static void trackEventWithValue(g_2 t, String action, String label, String attribute,
			String value, int val) {
		// The number and the attribute value reach only the first tracker; the second gets just
		// the attribute name.
		a_2.c().a(
				new k().b(action).a("" + val).a(attribute, value));
		t.a(
				new d_2.a_2().a(label).b(action).c(attribute).a());
	}

	public static void trackLogin(g_2 t, String action, boolean successfull) {
		a_2.c().a(
				new q().a(action).a(successfull));
		// Here the second tracker always uses Login and Facebook; only the label follows
		// successfull.
		t.a(
				new d_2.a_2().a("Login").b("Facebook").c(successfull ? "success" : "failure").a());
	}
}
