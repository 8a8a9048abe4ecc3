// Stand-in for Crashlytics Answers' SearchEvent (shrunk name com.a.a.a.v).
package com.a.a.a;

public class v extends AnswersEvent {

	public v() {
		super("Search");
	}

	/** putQuery. */
	public v a(String query) {
		put("query", query);
		return this;
	}

	/** putCustomAttribute. */
	public v a(String key, String value) {
		put(key, value);
		return this;
	}
}
