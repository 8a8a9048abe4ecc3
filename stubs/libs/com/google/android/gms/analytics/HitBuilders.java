// Stand-in for Google Analytics' HitBuilders: EventBuilder builds an event hit as a map of the
// measurement protocol's parameters.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

	/** EventBuilder, also known by its shrunk name d_2.a_2 (a subclass). */
	public static class EventBuilder {

		private final Map<String, String> hit = new LinkedHashMap<>();

		public EventBuilder() {
			hit.put("&t", "event");
		}

		/** setCategory. */
		public EventBuilder a(String category) {
			hit.put("&ec", category);
			return this;
		}

		/** setAction. */
		public EventBuilder b(String action) {
			hit.put("&ea", action);
			return this;
		}

		/** setLabel. */
		public EventBuilder c(String label) {
			hit.put("&el", label);
			return this;
		}

		/** build. */
		public Map<String, String> a() {
			return new LinkedHashMap<>(hit);
		}

		public EventBuilder setCategory(String category) {
			return a(category);
		}

		public EventBuilder setAction(String action) {
			return b(action);
		}

		public EventBuilder setLabel(String label) {
			return c(label);
		}

		public Map<String, String> build() {
			return a();
		}
	}
}
