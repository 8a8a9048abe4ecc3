// Stand-in for ButterKnife's DebouncingOnClickListener under its shrunk name a_2: a click runs a(View)
// unless another click already ran since the main looper last got to run, so a fast double tap
// counts once. The pending marker message on the main looper is the only state, so a looper that
// is reset (as between Robolectric tests) takes clicks again.
package butterknife.a;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class a_2 implements View.OnClickListener {

	private static final Runnable ENABLE_AGAIN = new Runnable() {
		@Override
		public void run() {
		}
	};

	private static Handler main;

	@Override
	public final void onClick(View v) {
		if (main == null || main.getLooper() != Looper.getMainLooper()) {
			main = new Handler(Looper.getMainLooper());
		}
		if (!main.hasCallbacks(ENABLE_AGAIN)) {
			main.post(ENABLE_AGAIN);
			a(v);
		}
	}

	/** doClick under its shrunk name. */
	public abstract void a(View v);
}
