// Stand-in for Crashlytics Answers' CustomEvent (shrunk name com.a.a.a.l).
package com.a.a.a;

public class l extends AnswersEvent {

	public l(String name) {
		super("Custom " + name);
	}

	/** putCustomAttribute (number). */
	public l a(String key, Number value) {
		put(key, value);
		return this;
	}

	/** putCustomAttribute (text). */
	public l a(String key, String value) {
		put(key, value);
		return this;
	}
}
