// Stand-in for the logging library behind h.a.a_2 (Timber): formats the message and logs it with
// android.util.Log. Its callers log failures, so the error level is used.
package h.a;

import android.util.Log;

public final class a_2 {

	public static void a(String format, Object... args) {
		Log.e("Timber", args.length == 0 ? format : String.format(format, args));
	}
}
