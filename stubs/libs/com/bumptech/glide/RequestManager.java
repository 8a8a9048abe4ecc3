// Stand-in for Glide's RequestManager: starts a request.
package com.bumptech.glide;

public class RequestManager {

	public DrawableRequestBuilder load(String url) {
		return new DrawableRequestBuilder(url);
	}
}
