// Stand-in for the Facebook SDK's FacebookException (shrunk name com.facebook.i).
package com.facebook;

public class i extends RuntimeException {

	public i(String message) {
		super(message);
	}
}
