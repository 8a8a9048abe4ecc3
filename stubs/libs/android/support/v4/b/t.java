// Stand-in for the support library's FragmentManager (shrunk name t), forwarding to
// android.app.FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class t {

	final FragmentManager manager;

	public t(FragmentManager manager) {
		this.manager = manager;
	}

	/** The framework manager underneath, for the pager adapter's own transactions. */
	public FragmentManager frameworkManager() {
		return manager;
	}

	/** findFragmentByTag. */
	public o a(String tag) {
		return (o) manager.findFragmentByTag(tag);
	}

	/** findFragmentById. */
	public o a(int id) {
		return (o) manager.findFragmentById(id);
	}

	/** beginTransaction. */
	public z a() {
		return new z(manager.beginTransaction());
	}

	/** popBackStack: pops the top entry once pending work runs on the main looper. */
	public void b() {
		manager.popBackStack();
	}
}
