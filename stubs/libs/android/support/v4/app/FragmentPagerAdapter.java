// Stand-in for the support library's FragmentPagerAdapter: each page is a fragment added to the
// pager (by its id) under the tag "android:switcher:<pager id>:<position>", detached when the
// pager lets the page go and attached again when it comes back. The pager's finishUpdate commits
// the queued changes at once.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

	private final FragmentManager manager;
	private android.app.FragmentTransaction pending;

	public FragmentPagerAdapter(FragmentManager manager) {
		this.manager = manager;
	}

	/** The fragment for a page, made the first time the page is shown. */
	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String tag = "android:switcher:" + container.getId() + ":" + position;
		android.app.Fragment fragment = manager.frameworkManager().findFragmentByTag(tag);
		if (fragment != null) {
			transaction().attach(fragment);
		} else {
			fragment = getItem(position);
			transaction().add(container.getId(), fragment, tag);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		transaction().detach((Fragment) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (pending != null) {
			pending.commitNowAllowingStateLoss();
			pending = null;
		}
	}

	private android.app.FragmentTransaction transaction() {
		if (pending == null) {
			pending = manager.frameworkManager().beginTransaction();
		}
		return pending;
	}
}
