// Stand-in for ButterKnife's Finder: finds views by id in a source, which is a View or an Activity.
package butterknife.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class Finder {

	/** The view, or null when the source has none with this id. */
	public View findOptionalView(Object source, int id) {
		if (source instanceof Activity) {
			return ((Activity) source).findViewById(id);
		}
		return ((View) source).findViewById(id);
	}

	public View findRequiredView(Object source, int id, String who) {
		View view = findOptionalView(source, id);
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

	public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> type) {
		return type.cast(findRequiredView(source, id, who));
	}

	@SuppressWarnings("unchecked")
	public <T> T castView(View view, int id, String who) {
		return (T) view;
	}
}
