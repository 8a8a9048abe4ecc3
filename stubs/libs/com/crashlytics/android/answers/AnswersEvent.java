// Stand-in for the common part of Crashlytics Answers' events: a type name and the attributes put on
// it, which Answers logs.
package com.crashlytics.android.answers;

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
