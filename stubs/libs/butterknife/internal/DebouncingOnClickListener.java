// Stand-in for ButterKnife's DebouncingOnClickListener: a click runs doClick(View) unless another
// click already ran since the main looper last got to run, so a fast double tap counts once. The
// pending marker message on the main looper is the only state, so a looper that is reset (as
// between Robolectric tests) takes clicks again.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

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
			doClick(v);
		}
	}

	public abstract void doClick(View v);
}
