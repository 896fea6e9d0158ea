/*
 * Binds one row per date group: a title plus a nested two-column grid of that group's images,
 * built by TimelineItemAdapter. The first row is titled as a new release and marks all its images
 * new; every other row clears that flag and shows its date in short form. The flag set here is
 * what the child adapter reads to show its new label.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.ApiCategoryData;
import com.minovex.learn.to.draw.bean.SingleDateData;

import app.util.TimeFormat;

import java.util.List;

import app.util2.DimenUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;

public class TimeLineAdapter extends BaseQuickAdapter<SingleDateData, BaseViewHolder> {
    /**
     * Fetched on the first bind and kept for the adapter's lifetime.
     */
    private int screenWidth;

    public TimeLineAdapter(@LayoutRes int layoutResId, @Nullable List<SingleDateData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleDateData item) {
        if (screenWidth == 0) {
            screenWidth = ScreenUtils.getScreenWidth(helper.itemView.getContext());
        }
        // An empty or null group clears the title and the nested adapter, so a recycled row shows
        // nothing from its previous group.
        if (item == null || item.getImageList() == null || item.getImageList().size() == 0) {
            helper.<TextView>getView(R.id.tv_data).setText("");
            helper.<RecyclerView>getView(R.id.rv_item_images).setAdapter(null);
            return;
        }

        TextView titleDate = helper.getView(R.id.tv_data);

        // Flags are rewritten on every bind, so an item is marked new only while its group sits at
        // position 0.
        if (helper.getAdapterPosition() == 0) {
            titleDate.setText(R.string.new_release);
            for (ApiCategoryData data : item.getImageList()) {
                data.setNew(true);
            }
        } else {
            for (ApiCategoryData data : item.getImageList()) {
                data.setNew(false);
            }
            if (!StringUtils.isEmpty(item.getDate())){
                String date = TimeFormat.formatShortDate(item.getDate());
                titleDate.setText(date);
            }else {
                titleDate.setText("");
            }

        }

        Context context = helper.itemView.getContext();
        RecyclerView recyclerView = helper.getView(R.id.rv_item_images);
        recyclerView.setNestedScrollingEnabled(false);
        // A new grid manager and child adapter are built on each bind, so the nested grid always
        // matches this group's image list.
        recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 2));
        // Example: on a 1080px-wide screen where 70dp is 210px, totalW is 870, and the child
        // adapter makes each cell 435px wide.
        int totalW = ScreenUtils.getScreenWidth(context) - DimenUtils.dpToPx(context, 70);
        BaseQuickAdapter adapter = new TimelineItemAdapter(R.layout.list_item_timeline_child, item.getImageList(), totalW);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
    }

}
