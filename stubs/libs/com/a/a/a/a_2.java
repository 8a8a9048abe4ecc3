// Stand-in for Crashlytics Answers (shrunk name com.a.a.a.a_2): not rebuilt; each event is logged.
package com.a.a.a;

import android.util.Log;

import com.crashlytics.android.answers.Answers;

public class a_2 {

	/** getInstance. */
	public static a_2 c() {
		return Answers.getInstance();
	}

	/** logContentView, logCustom, logLogin, logSearch, logShare and logSignUp. */
	public void a(AnswersEvent event) {
		Log.i("Answers", event.toString());
	}
}
