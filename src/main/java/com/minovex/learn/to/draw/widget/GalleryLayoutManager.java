/*
 * A LinearLayoutManager is combined with a LinearSnapHelper. attach() installs both on the
 * RecyclerView, registers an idle listener and jumps to the start position. Each time scrolling
 * comes to rest, the snap helper's current view is looked up. If its adapter position differs from
 * the stored one, the new position is stored and reported. mRecyclerView is only set in attach(),
 * so the listener receives it only after attach() has run.
 */
package com.minovex.learn.to.draw.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items in one row or column and snaps the item nearest the center; the snapped item is the
 * selected one and is reported to the listener whenever scrolling comes to rest.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private OnItemSelectedListener mOnItemSelectedListener;
    private RecyclerView mRecyclerView;
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        // A null context is passed to the LinearLayoutManager constructor, and reverse layout is
        // off, so items run in forward order.
        super(null, orientation, false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Takes over the list and starts at the given position.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        mRecyclerView = recyclerView;
        recyclerView.setLayoutManager(this);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifySelected();
                }
            }
        });
        // A negative start position, such as NO_POSITION (-1), is raised to 0.
        mSelectedPosition = Math.max(selectedPosition, 0);
        // The start position is stored before any idle event arrives. A later idle on that same
        // item is therefore filtered out, and the listener only hears of real changes.
        scrollToPosition(mSelectedPosition);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    private void notifySelected() {
        View snapView = mSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // Positions not bound to the adapter are skipped, and so are unchanged ones. This keeps
        // repeated idle events on the same item from notifying twice.
        if (position == RecyclerView.NO_POSITION || position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mRecyclerView, snapView, position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
