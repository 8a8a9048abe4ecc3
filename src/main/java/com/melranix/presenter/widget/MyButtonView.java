/*
 * A button that, when built from layout attributes, has CustomFontHelper set its font from them.
 */
package com.melranix.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.melranix.enums.CustomFontHelper;

/**
 * Button whose label uses the font named by its CustomFont attribute.
 */
public class MyButtonView extends Button {

    /**
     * With no attribute set, CustomFontHelper is not called and the label keeps the button's own
     * font.
     */
    public MyButtonView(Context context) {
        super(context);
    }

    public MyButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomFontHelper.applyCustomFont(this, context, attrs);
    }

    public MyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr goes only to super; CustomFontHelper reads just the attribute set.
        CustomFontHelper.applyCustomFont(this, context, attrs);
    }
}
