// Stand-in for the support library's FragmentTransaction (shrunk name z), forwarding to
// android.app.FragmentTransaction.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class z {

	private final FragmentTransaction transaction;

	z(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** remove(Fragment). */
	public z a(o fragment) {
		transaction.remove(fragment);
		return this;
	}

	/** add(containerViewId, fragment, tag). */
	public z a(int containerViewId, o fragment, String tag) {
		transaction.add(containerViewId, fragment, tag);
		return this;
	}

	/** addToBackStack(name). */
	public z a(String name) {
		transaction.addToBackStack(name);
		return this;
	}

	/** commit: the transaction runs on the main looper. */
	public int b() {
		return transaction.commit();
	}
}
