// Stand-in for ButterKnife's ViewBinder under its real name, one hierarchy with the shrunk name
// butterknife.a.c_2: a binder that implements bind() also answers a().
package butterknife.internal;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

public interface ViewBinder<T> extends c_2<T> {

	Unbinder bind(Finder finder, T target, Object source);

	@Override
	default Unbinder a(b_2 finder, T target, Object source) {
		return bind(finder, target, source);
	}
}
