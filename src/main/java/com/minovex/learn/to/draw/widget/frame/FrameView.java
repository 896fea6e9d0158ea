package com.minovex.learn.to.draw.widget.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.minovex.learn.to.draw.R;

/**
 * Wraps a screen's content and lays a loading or an error frame over it. Frame 0 shows the
 * content, 1 the loading frame, 3 the error frame, whose click calls the retry listener.
 */
public class FrameView extends FrameLayout {

    public static final int FRAME_CONTENT = 0;
    public static final int FRAME_LOADING = 1;
    public static final int FRAME_ERROR = 3;

    private View mLoadingView;
    private View mErrorView;
    private int mFrame = FRAME_CONTENT;

    public FrameView(Context context) {
        this(context, null);
    }

    public FrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        mLoadingView = inflater.inflate(R.layout.frame_progress, this, false);
        mErrorView = inflater.inflate(R.layout.frame_load_error, this, false);
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        // Over the content, the frames swallow touches meant for it.
        mLoadingView.setClickable(true);
        addView(mLoadingView);
        addView(mErrorView);
    }

    public void setFrame(int frame) {
        mFrame = frame;
        mLoadingView.setVisibility(frame == FRAME_LOADING ? VISIBLE : GONE);
        mErrorView.setVisibility(frame == FRAME_ERROR ? VISIBLE : GONE);
        if (frame != FRAME_CONTENT) {
            mLoadingView.bringToFront();
            mErrorView.bringToFront();
        }
    }

    public int getFrame() {
        return mFrame;
    }

    public void setRetryClickListener(OnClickListener listener) {
        mErrorView.setOnClickListener(listener);
    }
}
