// Stand-in for Crashlytics Answers' CustomEvent.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {

	public CustomEvent(String name) {
		super("Custom " + name);
	}

	public CustomEvent putCustomAttribute(String key, Number value) {
		put(key, value);
		return this;
	}

	public CustomEvent putCustomAttribute(String key, String value) {
		put(key, value);
		return this;
	}
}
