// Stand-in for ButterKnife's Finder: finds views by id in a source, which is a View or an Activity.
// The shrunk names (a(...), as butterknife.a.b_2 has them) are declared here too, since binders
// call them on either type.
package butterknife.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class Finder {

	/** findOptionalView: the view, or null when the source has none with this id. */
	public View a(Object source, int id) {
		if (source instanceof Activity) {
			return ((Activity) source).findViewById(id);
		}
		return ((View) source).findViewById(id);
	}

	/** findRequiredView. */
	public View a(Object source, int id, String who) {
		return findRequiredView(source, id, who);
	}

	/** findRequiredViewAsType. */
	public <T> T a(Object source, int id, String who, Class<T> type) {
		return type.cast(findRequiredView(source, id, who));
	}

	/** castView. */
	public <T> T a(View view, int id, String who) {
		return castView(view, id, who);
	}

	public View findRequiredView(Object source, int id, String who) {
		View view = a(source, id);
		if (view == null) {
			Context context = source instanceof Activity ? (Activity) source : ((View) source).getContext();
			String name;
			try {
				name = context.getResources().getResourceEntryName(id);
			} catch (Resources.NotFoundException e) {
				name = "<unknown>";
			}
			throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
					+ " was not found.");
		}
		return view;
	}

	@SuppressWarnings("unchecked")
	public <T> T castView(View view, int id, String who) {
		return (T) view;
	}
}
