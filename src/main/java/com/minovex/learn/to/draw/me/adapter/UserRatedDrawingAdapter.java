/*
 * Binds uploaded, rated works into a grid of square thumbnails, each with a read-only rating bar
 * and an unread indicator. A tap on an unread work marks it read, tells the ReadListener and, for
 * the first six positions, posts a ReadHeaderEvent. Every tap then hides the indicator and opens
 * the score display screen. setItemSize and setListener must be called first, because size
 * defaults to 0 and the listener is used without a null check.
 */
package com.minovex.learn.to.draw.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.UploadWorkBean;
import com.minovex.learn.to.draw.event.EventProvider;
import com.minovex.learn.to.draw.event.draw.ReadHeaderEvent;
import com.minovex.learn.to.draw.home.view.GeneralActivity;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

import java.util.List;

import app.image.CacheUtil;

public class UserRatedDrawingAdapter extends BaseQuickAdapter<UploadWorkBean, BaseViewHolder> {
    private int size;
    private ReadListener listener;

    public interface ReadListener{
        void onRead(String id);
    }

    public UserRatedDrawingAdapter(int layoutResId, @Nullable List<UploadWorkBean> data) {
        super(layoutResId, data);
    }

    public void setItemSize(int size) {
        this.size = size;
    }

    public void setListener(ReadListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadWorkBean item) {
        ImageView imageView = helper.getView(R.id.iv_imagePreview);
        View view = helper.getView(R.id.selected_indicator);
        final String id = item.getId();
        boolean read = item.getRead();
        view.setVisibility(read ? View.GONE : View.VISIBLE);
        BaseRatingBar ratingBar = helper.getView(R.id.rating);
        ratingBar.setClickable(false);
        String scoreStr = item.getScore();
        // The score must parse as a float; for example, "3.5" works, but an empty or null score
        // throws.
        ratingBar.setRating(Float.parseFloat(scoreStr));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.height = lp.width = size;
        imageView.setLayoutParams(lp);
        CacheUtil.newImageRequestBuilder(imageView.getContext())
                .setUrl(item.getFigure())
                .setPlaceholder(R.drawable.drawer_cache_placeholder)
                .intoView(imageView);
        helper.itemView.setOnClickListener(v -> {
            // The event is posted only for unread items at adapter positions 0 to 5, and the check
            // runs before the read flag is set below; a tap at position 6 or later posts nothing.
            if (helper.getAdapterPosition() < 6 && !item.getRead()) {
                EventProvider.getInstance().post(new ReadHeaderEvent(id));
            }
            if (!item.getRead()){
                // Setting the flag on the bean makes later binds hide the indicator and makes
                // later taps skip the listener, so onRead fires once per item.
                item.setRead(true);
                listener.onRead(id);
            }
            view.setVisibility(View.GONE);
            GeneralActivity.openRateScoreDisplayActivity(helper.itemView.getContext(), id, item.getFigure(), item.getScore(), item.getEvaluation(), item.getEvaluatedTeacher(), false);
        });
    }
}
