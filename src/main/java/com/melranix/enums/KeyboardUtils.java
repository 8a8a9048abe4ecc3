package com.melranix.enums;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
	/**
	 * Use it to dismiss the keyboard
	 * This kind of checks if the activity currently has focus on any view within
	 * its layout and uses the inputmethodmanager to hide the keyboard
	 */
	public static void hideKeyboard(FragmentActivity activity) {
		// No-op when there is no activity or no focused view, because hiding needs the focused
		// view's window token.
		if (activity == null)
			return;
		
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
			final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
			imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void showKeyboard(FragmentActivity act, View v){
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}
}
