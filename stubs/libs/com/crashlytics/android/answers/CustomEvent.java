// Stand-in for Crashlytics Answers' CustomEvent under its real name; one hierarchy with the shrunk
// com.a.a.a.l.
package com.crashlytics.android.answers;

public class CustomEvent extends com.a.a.a.l {

	public CustomEvent(String name) {
		super(name);
	}

	public CustomEvent putCustomAttribute(String key, String value) {
		a(key, value);
		return this;
	}
}
