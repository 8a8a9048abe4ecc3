/*
 * Reads a font file name from a view's CustomFont XML attribute and sets that typeface on a
 * TextView. Loading goes through TypefaceCache.
 */
package com.melranix.enums;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melranix.R;

public class CustomFontHelper {
	
	public static void applyCustomFont(TextView customFontTextView, Context context, AttributeSet attrs) {
	    TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
	    // Index 0 is the first attribute declared in the CustomFont styleable.
	    String fontName = attributeArray.getString(0);
	    applyTypeface(customFontTextView, fontName, context);
	    // Recycling follows the read because the returned String no longer needs the array.
	    attributeArray.recycle();
	}
	
	public static void applyTypeface(TextView tv, String fontName, Context context) {
		// An unset attribute yields null, and the view keeps its current typeface.
		if (fontName == null)
			return;
		Typeface typeface = TypefaceCache.loadTypeface(fontName, context);
	    if (typeface != null) {
	        tv.setTypeface(typeface);
	    }
	}
}
