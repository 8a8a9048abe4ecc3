// Stand-in for the support library's FragmentManager, forwarding to android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

	final android.app.FragmentManager manager;

	public FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	/** The framework manager underneath, for the pager adapter's own transactions. */
	public android.app.FragmentManager frameworkManager() {
		return manager;
	}

	public Fragment findFragmentByTag(String tag) {
		return (Fragment) manager.findFragmentByTag(tag);
	}

	public Fragment findFragmentById(int id) {
		return (Fragment) manager.findFragmentById(id);
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(manager.beginTransaction());
	}

	/** Pops the top entry once pending work runs on the main looper. */
	public void popBackStack() {
		manager.popBackStack();
	}
}
