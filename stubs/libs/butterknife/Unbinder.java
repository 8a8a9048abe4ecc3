// Stand-in for ButterKnife's Unbinder. Generated binders override either unbind() or its shrunk
// name a(); each default runs the other only when that one is overridden, so both names work for
// every binder without calling each other in a loop.
package butterknife;

public interface Unbinder {

	/** unbind under its shrunk name. */
	default void a() {
		if (overrides(this, "unbind")) {
			unbind();
		}
	}

	default void unbind() {
		if (overrides(this, "a")) {
			a();
		}
	}

	private static boolean overrides(Unbinder unbinder, String method) {
		try {
			return unbinder.getClass().getMethod(method).getDeclaringClass() != Unbinder.class;
		} catch (NoSuchMethodException e) {
			throw new AssertionError(e);
		}
	}
}
