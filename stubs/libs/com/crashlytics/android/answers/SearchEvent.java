// Stand-in for Crashlytics Answers' SearchEvent.
package com.crashlytics.android.answers;

/**
 * Unlike Answers, a custom attribute keyed query replaces the query here.
 */
public class SearchEvent extends AnswersEvent {

	public SearchEvent() {
		super("Search");
	}

	public SearchEvent putQuery(String query) {
		put("query", query);
		return this;
	}

	public SearchEvent putCustomAttribute(String key, String value) {
		put(key, value);
		return this;
	}
}
