// Stand-in for Crashlytics Answers: not rebuilt; each event is logged.
package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Unlike Answers, events only go to logcat at info level; nothing is uploaded.
 */
public class Answers {

	private static final Answers INSTANCE = new Answers();

	public static Answers getInstance() {
		return INSTANCE;
	}

	public void logContentView(ContentViewEvent event) {
		log(event);
	}

	public void logCustom(CustomEvent event) {
		log(event);
	}

	public void logLogin(LoginEvent event) {
		log(event);
	}

	public void logSearch(SearchEvent event) {
		log(event);
	}

	public void logShare(ShareEvent event) {
		log(event);
	}

	public void logSignUp(SignUpEvent event) {
		log(event);
	}

	private void log(AnswersEvent event) {
		Log.i("Answers", event.toString());
	}
}
