/*
 * Each of the three constructors ends by setting the FontCache typeface. That font therefore
 * replaces any typeface given through XML attributes or styles, though a later setTypeface call
 * from code can still change it.
 */
package com.minovex.learn.to.draw.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.FontCache;

/**
 * Text view that always uses the PassionOne typeface from FontCache.
 */
public class PassionOneTextView extends AppCompatTextView {

    public PassionOneTextView(Context context) {
        super(context);
        iniView();
    }

    public PassionOneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView();
    }

    public PassionOneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    private void iniView() {
        setTypeface(FontCache.getPassionOneTypeface());
    }
}
