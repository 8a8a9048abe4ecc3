// Stand-in for the support library's ContextCompat (shrunk name a_2), forwarding to Context.
package android.support.v4.c;

import android.content.Context;

public class a_2 {

	/** getColor: the colour resource in the context's theme. */
	public static int c(Context context, int id) {
		return context.getColor(id);
	}
}
