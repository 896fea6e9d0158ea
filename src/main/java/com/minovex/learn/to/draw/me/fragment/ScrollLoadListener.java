/*
 * Asks UserDrawRatedFragment for its next page when the list stops scrolling, provided no load is
 * running and hasMore reports more items.
 */
package com.minovex.learn.to.draw.me.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.base.BaseLoadDataFragment;

class ScrollLoadListener extends BaseLoadDataFragment.MyScrollListener {
  final UserDrawRatedFragment fragment;

  ScrollLoadListener(UserDrawRatedFragment fragment) {
    // MyScrollListener is an inner class of BaseLoadDataFragment, so the fragment supplies its
    // enclosing instance.
    fragment.super();
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // 0 is RecyclerView.SCROLL_STATE_IDLE.
    if (newState == 0 && !fragment.isIsLoading() && fragment.hasMore()) {
      fragment.handleRequestNextPageData();
    }

  }
}
