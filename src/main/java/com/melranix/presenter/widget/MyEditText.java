/*
 * An input field that, when inflated with attributes, gets its font from CustomFontHelper.
 */
package com.melranix.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melranix.enums.CustomFontHelper;

/**
 * Input field whose text uses the font named by its CustomFont attribute.
 */
public class MyEditText extends EditText {

    /**
     * With no attributes to read, this constructor applies no custom font.
     */
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super, as Java requires, so the font is set on a fully built field.
        CustomFontHelper.applyCustomFont(this, context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is used only by super; the font comes from attrs alone.
        CustomFontHelper.applyCustomFont(this, context, attrs);
    }
}
