// Stand-in for the Facebook SDK's FacebookCallback<T> (shrunk name com.facebook.g_2).
package com.facebook;

public interface g_2<T> {

	/** onCancel. */
	void a();

	/** onSuccess. */
	void a(T result);

	/** onError. */
	void a(i error);
}
