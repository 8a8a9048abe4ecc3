// Stand-in for Crashlytics Answers' SignUpEvent.
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent {

	public SignUpEvent() {
		super("SignUp");
	}

	public SignUpEvent putSuccess(boolean success) {
		put("success", success);
		return this;
	}
}
