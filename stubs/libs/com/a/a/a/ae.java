// Stand-in for Crashlytics Answers' ShareEvent (shrunk name com.a.a.a.ae).
package com.a.a.a;

public class ae extends AnswersEvent {

	public ae() {
		super("Share");
	}

	/** putContentType. */
	public ae b(String type) {
		put("contentType", type);
		return this;
	}

	/** putContentId. */
	public ae a(String id) {
		put("contentId", id);
		return this;
	}
}
