// Stand-in for ButterKnife's DebouncingOnClickListener under its real name, one hierarchy with the
// shrunk name butterknife.a.a_2: its debounced click runs doClick(View).
package butterknife.internal;

import android.view.View;

import butterknife.a.a_2;

public abstract class DebouncingOnClickListener extends a_2 {

	@Override
	public final void a(View v) {
		doClick(v);
	}

	public abstract void doClick(View v);
}
