// Stand-in for the support library's Fragment, over android.app.Fragment, so layouts' <fragment>
// tags and the framework's fragment manager carry it. The framework's getActivity and
// getFragmentManager are final and answer framework types, so the support library's versions keep
// their shrunk names here: l() and n().
package android.support.v4.app;

public class Fragment extends android.app.Fragment {

	/** getActivity, as the support library's FragmentActivity. */
	public FragmentActivity l() {
		return (FragmentActivity) getActivity();
	}

	/** getFragmentManager: the manager this fragment was added to, or null before that. */
	public FragmentManager n() {
		return getFragmentManager() == null ? null : new FragmentManager(getFragmentManager());
	}
}
