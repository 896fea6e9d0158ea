/*
 * Video view that always measures to the exact size its parent offers, ignoring the video's own
 * size, so playback fills the given area.
 */
package com.minovex.learn.to.draw.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Unlike the VideoView default, the video's aspect ratio is not used to shrink either
        // side.
        setMeasuredDimension(width, height);

    }
}
