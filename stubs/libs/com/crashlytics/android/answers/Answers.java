// Stand-in for Crashlytics Answers under its real name; one hierarchy with the shrunk com.a.a.a.a_2,
// which logs each event.
package com.crashlytics.android.answers;

public class Answers extends com.a.a.a.a_2 {

	private static final Answers INSTANCE = new Answers();

	public static Answers getInstance() {
		return INSTANCE;
	}

	public void logCustom(CustomEvent event) {
		a(event);
	}
}
