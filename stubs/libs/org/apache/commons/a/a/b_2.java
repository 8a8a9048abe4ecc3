// Stand-in for commons-validator's EmailValidator under its shrunk name org.apache.commons.a.a.b_2:
// hands on to the real org.apache.commons.validator.routines.EmailValidator.
package org.apache.commons.a.a;

import org.apache.commons.validator.routines.EmailValidator;

public class b_2 {

	private static final b_2 INSTANCE = new b_2();

	/** getInstance. */
	public static b_2 a() {
		return INSTANCE;
	}

	/** isValid. */
	public boolean a(String email) {
		return EmailValidator.getInstance().isValid(email);
	}
}
