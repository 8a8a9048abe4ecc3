/*
 * Stores the chosen app language as an int in the "language" preferences file.
 */
package com.melranix.enums;

import android.content.Context;
import android.content.SharedPreferences;

public class LanguagePrefs {

	public static enum Language{
		ENGLISH, ARABIC, NONE;
	}
	
	public static Language getLanguage(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("language", 0);//Context.MODE_ 0
		// The enum's ordinal is stored, so reordering Language changes what saved values mean.
		// With nothing saved the result is NONE, and an ordinal outside the enum throws.
		int ordinal = prefs.getInt("lang", Language.NONE.ordinal());
		Language lang = Language.values()[ordinal];
		
		return lang;
	}

	public static void setLanguage(Context context, Language lang) {
		SharedPreferences prefs = context.getSharedPreferences("language", 0);//Context.MODE_ 0
		SharedPreferences.Editor editor = prefs.edit();
		
		editor.putInt("lang", lang.ordinal());
		editor.commit();
	}
	
}
