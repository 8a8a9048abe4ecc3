// Stand-in for Glide's Glide class: image loading is not rebuilt. A request fetches the URL with
// OkHttp and sets the decoded bitmap (see DrawableRequestBuilder).
package com.bumptech.glide;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

public class Glide {

	public static RequestManager with(Context context) {
		return new RequestManager();
	}

	public static RequestManager with(FragmentActivity activity) {
		return with((Context) activity);
	}
}
