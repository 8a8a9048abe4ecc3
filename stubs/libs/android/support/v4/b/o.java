// Stand-in for the support library's Fragment (shrunk name o), forwarding to android.app.Fragment.
// Subclasses override either the framework's lifecycle names or the shrunk ones, so each framework
// callback also runs its shrunk hook (empty here).
package android.support.v4.b;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o extends Fragment {

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		a(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		d(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		v();
	}

	@Override
	public void onPause() {
		super.onPause();
		w();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		e(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		g();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		d();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		a(requestCode, resultCode, data);
	}

	/** onAttach(Context) hook. */
	public void a(Context context) {
	}

	/** onCreate(Bundle) hook. */
	public void a(Bundle savedInstanceState) {
	}

	/** onCreateView hook: the fragment's view, or null for none. */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/** onActivityCreated(Bundle) hook. */
	public void d(Bundle savedInstanceState) {
	}

	/** onResume hook. */
	public void v() {
	}

	/** onPause hook. */
	public void w() {
	}

	/** onSaveInstanceState(Bundle) hook. */
	public void e(Bundle outState) {
	}

	/** onDestroyView hook. */
	public void g() {
	}

	/** onDetach hook. */
	public void d() {
	}

	/** onActivityResult hook. */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/** getArguments. */
	public Bundle i() {
		return getArguments();
	}

	/** setArguments. */
	public void g(Bundle args) {
		setArguments(args);
	}

	/** getTargetFragment. */
	public o j() {
		return (o) getTargetFragment();
	}

	/** setTargetFragment. */
	public void a(o fragment, int requestCode) {
		setTargetFragment(fragment, requestCode);
	}

	/** getContext. */
	public Context k() {
		return getContext();
	}

	/** getActivity, as the support library's FragmentActivity. */
	public p l() {
		return (p) getActivity();
	}

	/** getResources. */
	public Resources m() {
		return getResources();
	}

	/** getFragmentManager: the manager this fragment was added to, or null before that. */
	public t n() {
		return getFragmentManager() == null ? null : new t(getFragmentManager());
	}

	/** getChildFragmentManager. */
	public t o() {
		return new t(getChildFragmentManager());
	}

	/** isAdded. */
	public boolean q() {
		return isAdded();
	}

	/** isVisible. */
	public boolean r() {
		return isVisible();
	}

	/** getString(int). */
	public String a(int resId) {
		return getString(resId);
	}

	/** startActivity(Intent). */
	public void a(Intent intent) {
		startActivity(intent);
	}
}
