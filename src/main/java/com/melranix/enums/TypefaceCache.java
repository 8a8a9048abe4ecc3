/*
 * Keeps each asset typeface loaded once, keyed by file name, for CustomFontHelper.
 */
package com.melranix.enums;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

class TypefaceCache {
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface loadTypeface(final String fontName, final Context context) {
        Typeface typeface = cache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (final Exception ignored) {
                // A failed load returns null without caching, so a later call tries again.
                return null;
            }
            // Later calls with this name get the same Typeface object.
            cache.put(fontName, typeface);
        }
        return typeface;
    }
}
