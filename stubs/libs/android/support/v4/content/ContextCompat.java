// Stand-in for the support library's ContextCompat under its real name, one hierarchy with the
// shrunk name a_2 (so ContextCompat.c works too).
package android.support.v4.content;

import android.content.Context;
import android.support.v4.c.a_2;

public class ContextCompat extends a_2 {

	/** The colour resource in the context's theme. */
	public static int getColor(Context context, int id) {
		return context.getColor(id);
	}
}
