// Stand-in for ButterKnife's entry point: binding loads the generated "<target class>$$ViewBinder"
// (for the target's class or the nearest superclass that has one) and runs it with the view, or
// the activity, as the source to find views in.
package butterknife;

import android.app.Activity;
import android.view.View;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {

	private static final Finder FINDER = new Finder();

	private ButterKnife() {
	}

	public static Unbinder bind(Object target, View source) {
		return bindTo(target, source);
	}

	/** Views are found in the activity's content. */
	public static Unbinder bind(Activity target) {
		return bindTo(target, target);
	}

	@SuppressWarnings("unchecked")
	private static Unbinder bindTo(Object target, Object source) {
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			String name = type.getName();
			if (name.startsWith("android.") || name.startsWith("java.")) {
				break;
			}
			Class<?> binderClass;
			try {
				binderClass = Class.forName(name + "$$ViewBinder", true, type.getClassLoader());
			} catch (ClassNotFoundException e) {
				continue;
			}
			try {
				ViewBinder<Object> binder = (ViewBinder<Object>) binderClass.getDeclaredConstructor().newInstance();
				return binder.bind(FINDER, target, source);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Unable to create " + binderClass.getName(), e);
			}
		}
		// No binder: nothing to bind, as for a class without bound views.
		return Unbinder.EMPTY;
	}
}
