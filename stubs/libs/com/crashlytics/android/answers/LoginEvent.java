// Stand-in for Crashlytics Answers' LoginEvent.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent {

	public LoginEvent() {
		super("Login");
	}

	public LoginEvent putMethod(String method) {
		put("method", method);
		return this;
	}

	public LoginEvent putSuccess(boolean success) {
		put("success", success);
		return this;
	}
}
