// Stand-in for the support library's FragmentActivity, over android.app.Activity and its framework
// fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	private FragmentManager fragments;

	public FragmentManager getSupportFragmentManager() {
		if (fragments == null) {
			fragments = new FragmentManager(getFragmentManager());
		}
		return fragments;
	}

	/** Back pops the fragment back stack first, and only an empty stack leaves the activity. */
	@Override
	public void onBackPressed() {
		if (getFragmentManager().isStateSaved() || !getFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
	}
}
