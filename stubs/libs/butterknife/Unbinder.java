// Stand-in for ButterKnife's Unbinder.
package butterknife;

public interface Unbinder {

	/** What binding a class without bound views gives back. */
	Unbinder EMPTY = new Unbinder() {
		@Override
		public void unbind() {
		}
	};

	void unbind();
}
