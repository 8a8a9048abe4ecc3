// Stand-in for the support library's ContextCompat, forwarding to Context.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

	/** The colour resource in the context's theme. */
	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}
}
