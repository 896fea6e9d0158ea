/*
 * Binds saved guess-game works into a two-column staggered grid. Each card shows the saved image,
 * a label for its steps, and a background that depends on whether the work is complete, and a tap
 * opens it full screen. Card size comes from the screen width, and the margins alternate by column
 * so that two cards and their gaps fill the row.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;

import app.drawing.storage.SavedGameWork;

import java.util.List;

import app.jalverix.GuessGameManager;

import app.image.CacheUtil;

import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.DimenUtils;

public class GameSaveAdapter extends BaseQuickAdapter<SavedGameWork, BaseViewHolder> {
    /**
     * Half of the screen width minus 80dp. For example, 1080px at 3x density gives (1080 - 240) /
     * 2 = 420px.
     */
    private int mItemWidth = (ScreenUtils.getScreenWidth(App.getContext()) - DimenUtils.dpToPx(App.getContext(), 80)) / 2;

    public GameSaveAdapter(@LayoutRes int layoutResId, @Nullable List<SavedGameWork> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SavedGameWork item) {
        if (item == null) {
            return;
        }
        ImageView ivDrawImage = (ImageView) holder.getView(R.id.iv_draw_image);
        TextView tv_steps = (TextView) holder.getView(R.id.tv_steps);
        Log.v("GameSave", "filePath" + item.getImagePath());
        if (!StringUtils.isEmpty(item.getImagePath())) {
            CacheUtil.with(holder.itemView.getContext()).setUrl(item.getImagePath()).setDiskCacheStrategy(4).intoView(ivDrawImage);
        }
        if (!StringUtils.isEmpty(item.getHistorySteps())) {
            // When the steps text is a known name in GuessGameManager, the string resource mapped
            // to it is shown, otherwise the raw text is shown.
            if (GuessGameManager.getInstance().nameToResId.containsKey(item.getHistorySteps())) {
                tv_steps.setText(GuessGameManager.getInstance().nameToResId.get(item.getHistorySteps()).intValue());
            } else {
                tv_steps.setText(item.getHistorySteps());
            }
        } else {
            tv_steps.setText("");
        }
        holder.itemView.setBackgroundResource(item.isComplete() ? R.drawable.shape_draw_complete_background : R.drawable.shape_draw_background);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the steps, color paths and image path of this work to the full-screen
                // view.
                FullScreenActivity.openGuessGalleryActivity(holder.itemView.getContext(), item.getHistorySteps(), item.getColorPaths(), item.getImagePath());
            }
        });
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = this.mItemWidth;
        // Height is 1.1 times the width, so 420 gives 462.
        layoutParams.height = (int) (layoutParams.width * 1.1f);
        int off = DimenUtils.dpToPx(App.getContext(), 80);
        // Odd positions get a wide left margin and even positions a wide right margin. With off =
        // 240, that is 96 outside and 24 inside, so 420*2 + 96 + 24 + 24 + 96 = 1080 fills the
        // row. An unbound position of -1 gives -1 % 2 == -1 in Java and takes the even branch.
        if (holder.getAdapterPosition() % 2 == 1) {
            layoutParams.leftMargin = (off * 2) / 5;
            layoutParams.rightMargin = off / 10;
        } else {
            layoutParams.leftMargin = off / 10;
            layoutParams.rightMargin = (off * 2) / 5;
        }
        int pos = holder.getAdapterPosition();
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Positions 1 and 2 are pulled up by 24dp, and every other card gets 4dp above.
        if (pos == 1 || pos == 2) {
            if (params != null) {
                params.topMargin = DimenUtils.dpToPx(holder.itemView.getContext(), -24);
            }
        } else if (params != null) {
            params.topMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 4);
        }
        // With an even count, the last card gets 120dp of bottom space. With an odd count, only a
        // position of mData.size() or beyond gets it, and all other cards get 0.
        if (this.mData.size() % 2 == 0) {
            if (pos >= this.mData.size() - 1) {
                if (params != null) {
                    params.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 120);
                }
            } else if (params != null) {
                params.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 0);
            }
        } else if (pos >= this.mData.size()) {
            if (params != null) {
                params.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 120);
            }
        } else if (params != null) {
            params.bottomMargin = DimenUtils.dpToPx(holder.itemView.getContext(), 0);
        }
    }
}
