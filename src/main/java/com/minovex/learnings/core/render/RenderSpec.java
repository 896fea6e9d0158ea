/*
 * Groups what a renderer needs: the container to draw into, the parsed ad and the requested size.
 * All of these are public, mutable fields.
 */
package com.minovex.learnings.core.render;

import android.widget.FrameLayout;

import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.data.LearningsData;

public class RenderSpec {
    public FrameLayout mRootView;
    public LearningsData mData;
    public AdSize mAdSize;

    public RenderSpec(FrameLayout layout
            , LearningsData data
            , AdSize size){
        mRootView=layout;
        mData=data;
        mAdSize=size;
    }
}
