// Stand-in for the common part of Crashlytics Answers' events (com.a.a.a = answers): a type name and
// the attributes put on it, which a_2 logs.
package com.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent {

	private final String type;
	private final Map<String, Object> attributes = new LinkedHashMap<>();

	protected AnswersEvent(String type) {
		this.type = type;
	}

	protected void put(String key, Object value) {
		attributes.put(key, value);
	}

	@Override
	public String toString() {
		return type + " " + attributes;
	}
}
