// Stand-in for Crashlytics Answers' ShareEvent.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent {

	public ShareEvent() {
		super("Share");
	}

	public ShareEvent putContentType(String type) {
		put("contentType", type);
		return this;
	}

	public ShareEvent putContentId(String id) {
		put("contentId", id);
		return this;
	}
}
