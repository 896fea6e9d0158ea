/*
 * A text view whose constructors each apply FontCache.getBarthowheelTypeface, so it gets that font
 * whether it is created in code or inflated from XML, with or without a style attribute.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.FontCache;

public class BarthwoeelTextView extends AppCompatTextView {

    public BarthwoeelTextView(Context context) {
        super(context);
        iniView();
    }

    public BarthwoeelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public BarthwoeelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        setTypeface(FontCache.getBarthowheelTypeface());
    }
}
