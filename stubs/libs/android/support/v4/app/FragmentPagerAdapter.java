// Stand-in for the support library's FragmentPagerAdapter: each page is a fragment added to the
// pager (by its id) under the tag "android:switcher:<pager id>:<position>", detached when the
// pager lets the page go and attached again when it comes back. The pager's finishUpdate commits
// the queued changes at once.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.support.v4.b.o;
import android.support.v4.b.t;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

	private final t manager;
	private FragmentTransaction pending;

	public FragmentPagerAdapter(t manager) {
		this.manager = manager;
	}

	/** The fragment for a page, made the first time the page is shown. */
	public abstract o getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String tag = "android:switcher:" + container.getId() + ":" + position;
		Fragment fragment = manager.frameworkManager().findFragmentByTag(tag);
		if (fragment != null) {
			transaction().attach(fragment);
		} else {
			fragment = getItem(position);
			transaction().add(container.getId(), fragment, tag);
		}
		return fragment;
	}

	/** instantiateItem under its shrunk name. */
	public Object a(ViewGroup container, int position) {
		return instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		transaction().detach((Fragment) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((o) object).getView() == view;
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (pending != null) {
			pending.commitNowAllowingStateLoss();
			pending = null;
		}
	}

	private FragmentTransaction transaction() {
		if (pending == null) {
			pending = manager.frameworkManager().beginTransaction();
		}
		return pending;
	}
}
