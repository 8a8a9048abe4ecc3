// Stand-in for Glide's RequestManager (its name is not visible in the code): starts a request.
package com.bumptech.glide;

public class RequestManager {

	/** load(String). */
	public DrawableRequestBuilder a(String url) {
		return new DrawableRequestBuilder(url);
	}

	public DrawableRequestBuilder load(String url) {
		return a(url);
	}
}
