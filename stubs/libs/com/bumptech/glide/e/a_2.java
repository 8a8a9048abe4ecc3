// Stand-in for Glide's module.GlideModule (shrunk name com.bumptech.glide.e.a_2).
package com.bumptech.glide.e;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

public interface a_2 {

	/** registerComponents. */
	void a(Context context, e_2 glide);

	/** applyOptions. */
	void a(Context context, f_2 builder);
}
