/*
 * Shows purchase items as a grid of square images with a price label, and passes the tapped item's
 * type to an ItemClickListener. The side of each image comes from setSize; size starts at 0, so
 * images are 0 by 0 until it is called. Items in the first row get a 20dp top margin. convert
 * casts the layout manager to GridLayoutManager, so the RecyclerView must use one.
 */
package com.minovex.learn.to.draw.me.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.PurchaseItem;

import java.util.List;

import app.image.CacheUtil;

import app.util2.DimenUtils;

public class IntegralAdapter extends BaseQuickAdapter<PurchaseItem,BaseViewHolder> {

    private ItemClickListener listener;
    private int size;

    public IntegralAdapter(int layoutResId, @Nullable List<PurchaseItem> data) {
        super(layoutResId, data);
    }

    public void setOnPurchaseClick(ItemClickListener listener){
        this.listener = listener;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseItem item) {
        GridLayoutManager manager = (GridLayoutManager) getRecyclerView().getLayoutManager();
        ImageView imageView = helper.getView(R.id.iv);
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.price);
        CacheUtil.newImageRequestBuilder(helper.itemView.getContext()).setResId(item.resId).intoView(imageView);
        helper.itemView.setOnClickListener(v -> {
            int type = item.type;
            // The listener isn't null-checked, so setOnPurchaseClick must be called before any
            // item can be tapped.
            listener.clickItem(type);
        });
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.height = lp.width = size;
        // Positions below the span count form the first row; with 3 columns, positions 0 to 2 get
        // the top margin. Later rows set it back to 0 because recycled params may still carry it.
        if (helper.getAdapterPosition() < manager.getSpanCount()){
            lp.topMargin = DimenUtils.dpToPx(helper.itemView.getContext(),20);
        }else {
            lp.topMargin = 0;
        }
        imageView.setLayoutParams(lp);
    }

    public interface ItemClickListener{
        void clickItem(int type);
    }
}
