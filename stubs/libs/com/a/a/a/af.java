// Stand-in for Crashlytics Answers' SignUpEvent (shrunk name com.a.a.a.af).
package com.a.a.a;

public class af extends AnswersEvent {

	public af() {
		super("SignUp");
	}

	/** putSuccess. */
	public af a(boolean success) {
		put("success", success);
		return this;
	}
}
