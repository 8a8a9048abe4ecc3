// Stand-in for the support library's FragmentActivity (shrunk name p), over android.app.Activity
// and its framework fragment manager.
package android.support.v4.b;

import android.app.Activity;

public class p extends Activity {

	private t fragments;

	/** getSupportFragmentManager. */
	public t e() {
		if (fragments == null) {
			fragments = new t(getFragmentManager());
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
