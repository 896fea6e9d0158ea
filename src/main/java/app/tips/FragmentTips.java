/*
 * Shows and clears loading, empty and failure tips over a fragment's RecyclerView through
 * TipsHelper, which wraps the list in a TipsContainer while a tip is present.
 */
package app.tips;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovex.learn.to.draw.okrxbase.base.BaseRecyclerFragment;

import app.util2.DimenUtils;

public class FragmentTips implements StatusCallback {
    private final RecyclerView recyclerView;
    private final BaseRecyclerFragment<?> fragment;
    private final ImageView imageView;

    public FragmentTips(BaseRecyclerFragment<?> fragment) {
        this.fragment = fragment;
        recyclerView = fragment.getRecyclerView();

        // Builds an image view 40 dp high with 10 dp top and bottom padding, converted to pixels
        // with the activity's density.
        imageView = new ImageView(fragment.getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(2131232051);
        imageView.setPadding(0, DimenUtils.dpToPx(fragment.getActivity(), 10), 0, DimenUtils.dpToPx(fragment.getActivity(), 10));
        imageView.setLayoutParams(new RecyclerView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DimenUtils.dpToPx(fragment.getActivity(), 40)));
    }

    /**
     * Clears the empty and failure tips first. It then adds the loading tip while loading
     * continues, or removes it once loading ends. Note that showTips removes the tips it is given;
     * it does not show them.
     */
    @Override
    public void onStateChanged(boolean loadEnd) {
        showEmpty();
        showLoadingFailed();
        if (!loadEnd) {
            TipsHelper.showTip(recyclerView, TipState.LOADING);
        } else {
            TipsHelper.showTips(recyclerView, TipState.LOADING);
        }
    }

    public void showEmpty() {
        TipsHelper.showTips(recyclerView, TipState.EMPTY);
    }

    public void showLoadingFailed() {
        TipsHelper.showTips(recyclerView, TipState.LOADING_FAILED);
    }
}
