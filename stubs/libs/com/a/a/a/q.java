// Stand-in for Crashlytics Answers' LoginEvent (shrunk name com.a.a.a.q).
package com.a.a.a;

public class q extends AnswersEvent {

	public q() {
		super("Login");
	}

	/** putMethod. */
	public q a(String method) {
		put("method", method);
		return this;
	}

	/** putSuccess. */
	public q a(boolean success) {
		put("success", success);
		return this;
	}
}
