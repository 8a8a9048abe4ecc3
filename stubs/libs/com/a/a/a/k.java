// Stand-in for Crashlytics Answers' ContentViewEvent (shrunk name com.a.a.a.k).
package com.a.a.a;

public class k extends AnswersEvent {

	public k() {
		super("ContentView");
	}

	/** putContentName. */
	public k b(String name) {
		put("contentName", name);
		return this;
	}

	/** putContentId. */
	public k a(String id) {
		put("contentId", id);
		return this;
	}

	/** putCustomAttribute. */
	public k a(String key, String value) {
		put(key, value);
		return this;
	}
}
