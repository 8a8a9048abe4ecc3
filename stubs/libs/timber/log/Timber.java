// Stand-in for Timber: formats the message and logs it with android.util.Log at the error level.
package timber.log;

import android.util.Log;

public final class Timber {

	public static void e(String format, Object... args) {
		Log.e("Timber", args.length == 0 ? format : String.format(format, args));
	}
}
