/*
 * A text view that, when inflated with attributes, gets its font from CustomFontHelper.
 */
package com.melranix.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melranix.enums.CustomFontHelper;

/**
 * Text shown in the font named by its CustomFont attribute.
 */
public class MyTextView extends TextView {

    /**
     * With no attribute set, this constructor leaves the text in the view's own font.
     */
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super, as Java requires, so the font is set on a fully built view.
        CustomFontHelper.applyCustomFont(this, context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr reaches only super; CustomFontHelper sees just attrs.
        CustomFontHelper.applyCustomFont(this, context, attrs);
    }
}
