// Stand-in for Glide's Glide class: image loading is not rebuilt. A request fetches the URL with
// OkHttp and sets the decoded bitmap (see DrawableRequestBuilder).
package com.bumptech.glide;

import android.content.Context;

public class Glide {

	/** with(Context). */
	public static RequestManager b(Context context) {
		return new RequestManager();
	}

	/** with(FragmentActivity). */
	public static RequestManager a(android.support.v4.app.FragmentActivity activity) {
		return b(activity);
	}
}
