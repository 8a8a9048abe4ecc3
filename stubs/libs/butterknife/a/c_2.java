// Stand-in for ButterKnife's ViewBinder under its shrunk name c_2: binds a target's views.
package butterknife.a;

import butterknife.Unbinder;

public interface c_2<T> {

	/** bind(finder, target, source). */
	Unbinder a(b_2 finder, T target, Object source);
}
