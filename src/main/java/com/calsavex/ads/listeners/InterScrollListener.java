/*
 * Holds the ad item at one adapter position visually in place while its RecyclerView scrolls. Each
 * scroll event looks up the item's view, reads its top offset and translates the ad content and
 * the controller's views against that offset. The controller's flags choose which views move.
 */
package com.calsavex.ads.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class InterScrollListener extends RecyclerView.OnScrollListener {

	private int position;
	public final static String TAG = "InterScrollListener";
	private com.calsavex.ads.q.k.c controller;

	public InterScrollListener(int position, com.calsavex.ads.q.k.c controller) {
		super();
		this.controller = controller;
		this.position = position;
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		ViewGroup group = null;
		// An item that is off screen gives null, and any lookup exception also leaves group null,
		// so the method returns early below.
		try {
			group = (ViewGroup) recyclerView.getLayoutManager().findViewByPosition(position);
		} catch (Exception e) {
			Log.e(TAG, "Failed to get AD view.");
			e.printStackTrace();
		}

		if (group == null || group.getChildAt(0) == null || group.getVisibility() != View.VISIBLE) {
			return;
		}

		int currentTopOffset = group.getTop();

		if (controller.r()) {
			// Example: with the item's top at -120, the first child moves down 120 so it stays
			// still, D() gets a translation of max(-120, 0) = 0 and w() gets a Y of -120.
			group.getChildAt(0).setTranslationY(-currentTopOffset);
			controller.D().setTranslationY(Math.max(currentTopOffset, 0));

			if (!controller.k()) {
				controller.w().setY(Math.min(currentTopOffset, 0));
			}

			refreshAdView(group);

		} else {
			controller.D().setTranslationY(Math.max(-currentTopOffset, 0));
		}
	}

	private void refreshAdView(ViewGroup group) {
		if (controller instanceof com.calsavex.ads.q.k.a) {
			try {
				ViewGroup webVideoView = (ViewGroup) ((ViewGroup)group.getChildAt(0)).getChildAt(0);
				webVideoView.getChildAt(0).invalidate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
