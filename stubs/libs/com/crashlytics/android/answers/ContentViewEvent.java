// Stand-in for Crashlytics Answers' ContentViewEvent.
package com.crashlytics.android.answers;

/**
 * Unlike Answers, custom attributes share one map with the named ones here, so a custom
 * contentName key replaces the content name.
 */
public class ContentViewEvent extends AnswersEvent {

	public ContentViewEvent() {
		super("ContentView");
	}

	public ContentViewEvent putContentName(String name) {
		put("contentName", name);
		return this;
	}

	public ContentViewEvent putContentId(String id) {
		put("contentId", id);
		return this;
	}

	public ContentViewEvent putCustomAttribute(String key, String value) {
		put(key, value);
		return this;
	}
}
