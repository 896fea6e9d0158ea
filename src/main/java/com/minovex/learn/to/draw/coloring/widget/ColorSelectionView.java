/*
 * Wraps a horizontal RecyclerView in a FrameLayout and passes data, selection and listeners
 * through to a ColorSelectionAdapter created in initView. Both constructors call initView, so the
 * list, adapter, divider and layout manager all exist before any public method runs. Data changes
 * go through updateData or setData. setItemSelected only changes flags, so a refresh or updateData
 * call is needed before the new selection shows. While touch is switched off, no events reach the
 * list.
 */
package com.minovex.learn.to.draw.coloring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.R;

import java.util.List;

import app.util2.HandlerUtils;

/**
 * Simple facade of ColorSelectionAdapter, without extra encapsulation
 */
public class ColorSelectionView extends FrameLayout {

    private RecyclerView recyclerView;
    private ColorSelectionAdapter adapter;
    private boolean touchEnabled = true;

    public ColorSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ColorSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds the list once per view; the adapter receives the RecyclerView as well as the context.
     */
    private void initView() {
        Context context = getContext();
        recyclerView = new RecyclerView(context);
        int left = getResources().getDimensionPixelSize(R.dimen.color_selection_start_padding);
        int top = getResources().getDimensionPixelSize(R.dimen.color_selection_root_padding);
        int divideWidth = getResources().getDimensionPixelSize(R.dimen.color_selection_item_width);
        // The height fits one row plus equal top and bottom padding; with a root padding of 8 px
        // and an item width of 40 px it is 8*2+40 = 56 px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, top * 2 + divideWidth);
        setLayoutParams(layoutParams);
        // Only the start side uses its own padding; the top, end and bottom sides all reuse the
        // root padding.
        recyclerView.setPadding(left, top, top, top);
        // Without this, items scrolled into the padding area would be clipped instead of drawn
        // there.
        recyclerView.setClipToPadding(false);
        adapter = new ColorSelectionAdapter(context,recyclerView);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, RecyclerView.HORIZONTAL);
        itemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.color_seclection_item_divide));
        recyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        if (adapter != null) {
            // This goes through the main handler, while updateData notifies the adapter
            // directly.
            HandlerUtils.getMainHandler().post(this::notifyAdapterChanged);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false here means neither this view nor the list sees the event, and the
        // gesture is reported as unconsumed to the parent.
        if (!touchEnabled) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * refresh ColorSelectionView's data.
     */
    public void updateData(List<ColorItem> data, boolean force) {

        // The force flag is handed to the adapter unchanged; a full notifyDataSetChanged follows
        // in every case.
        adapter.setData(data, force);
        adapter.notifyDataSetChanged();
    }

    public ColorSelectionAdapter getAdapter() {
        return adapter;
    }

    public List<ColorItem> getData() {
        return adapter.getData();
    }

    public int getFirstDisplayItemPosition() {
        return adapter.getFirstDisplayItemPosition();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setData(List<ColorItem> data) {
        updateData(data, false);
    }

    public void setEnableTouch(boolean enable) {
        this.touchEnabled = enable;
    }

    public void setItemRemoveListener(ColorSelectionAdapter.ItemRemovalListener listener) {
        adapter.setItemRemovalListener(listener);
    }

    public void setItemSelected(int colorId) {
        List<ColorItem> data = adapter.getData();
        // Each item whose colorId matches is marked selected and every other item is cleared, so
        // an id that matches nothing leaves all items unselected. Duplicate ids would all be
        // selected.
        for (int i = 0; i < data.size(); i++) {
            ColorItem colorItem = data.get(i);
            if (colorItem.colorId == colorId) {
                colorItem.selected = true;
            } else {
                colorItem.selected = false;
            }
        }
    }

    public void setOnColorClickListener(OnColorClickListener listener) {
        adapter.setOnColorClickListener(listener);
    }


    /**
     * Linear layout manager that keeps layout failures from propagating out of the RecyclerView.
     */
    public static class WrapContentLinearLayoutManager extends LinearLayoutManager {


        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Any exception thrown during child layout is printed and swallowed, so the list keeps
            // whatever layout was reached instead of crashing the app.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
