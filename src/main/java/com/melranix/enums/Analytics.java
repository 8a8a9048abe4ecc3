/*
 * Sends each analytics event to two places, Crashlytics Answers through its shared instance and
 * the Google Analytics Tracker the caller passes in, so both services receive every call. Each
 * method builds one Answers event and one Analytics event from the same arguments.
 */
package com.melranix.enums;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

	/**
	 * Each event goes to two trackers: the Answers.getInstance() instance and the tracker passed in as t.
	 */
	public static void trackEvent(Tracker t, String action, String label){
		// Build and send an Event.
		Answers.getInstance().logContentView(new ContentViewEvent().putContentName(action));
		t.send(new HitBuilders.EventBuilder().setCategory(label).setAction(action).build());
	}

	public static void trackEventWithValue(Tracker t, String action, String label, String attribute,
			String value, int val) {
		// The content id is val turned into a decimal string, so 7 becomes "7", and
		// attribute/value go on as one custom attribute.
		Answers.getInstance().logContentView(
				new ContentViewEvent().putContentName(action).putContentId("" + val).putCustomAttribute(attribute, value));
		// The Analytics event carries attribute as its label; value and val are sent only to
		// Answers.
		t.send(
				new HitBuilders.EventBuilder().setCategory(label).setAction(action).setLabel(attribute).build());
	}

	public static void trackLogin(Tracker t, String action, boolean successfull) {
		Answers.getInstance().logLogin(
				new LoginEvent().putMethod(action).putSuccess(successfull));
		// Category "Login" and action "Facebook" are fixed here, whatever action holds; only the
		// label changes, "success" or "failure".
		t.send(
				new HitBuilders.EventBuilder().setCategory("Login").setAction("Facebook").setLabel(successfull ? "success" : "failure").build());
	}
}
