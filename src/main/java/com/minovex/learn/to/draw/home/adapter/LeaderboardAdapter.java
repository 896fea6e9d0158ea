/*
 * Binds leaderboard rows. Each row shows the user's avatar cropped by CircleTransform, a rank
 * taken from the adapter position, and the user's name, level, finished count and time spent. The
 * top three positions show medal backgrounds instead of a number. Every field is written on each
 * bind, so reused rows carry nothing over.
 */
package com.minovex.learn.to.draw.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.ApiUserScoreBean;
import com.minovex.learn.to.draw.widget.CircleTransform;

import java.util.List;

import app.image.CacheUtil;

import app.util2.TimeUtils;
import app.util2.StringUtils;

public class LeaderboardAdapter extends BaseQuickAdapter<ApiUserScoreBean, BaseViewHolder> {

    public LeaderboardAdapter(@LayoutRes int layoutResId, @Nullable List<ApiUserScoreBean> data) {
        super(layoutResId, data);
    }

    /**
     * Writes an empty string for empty or null text, so a reused row's old value is cleared rather
     * than kept.
     */
    private void setDataToView(TextView textView, String data) {
        if (!StringUtils.isEmpty(data)) {
            textView.setText(data);
        } else {
            textView.setText("");
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, ApiUserScoreBean apiUserScoreBean) {

        TextView tvRank = holder.getView(R.id.tv_rank);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);

        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvFinishedCount = holder.getView(R.id.tv_finished_count);
        TextView tvCostTime = holder.getView(R.id.tv_cost_time);

        // Without an avatar URL, the placeholder is set directly so a reused row drops the
        // previous user's picture.
        if (!StringUtils.isEmpty(apiUserScoreBean.getAvatar())) {
            CacheUtil.with(holder.itemView.getContext())
                    .setUrl(apiUserScoreBean.getAvatar())
                    .setPlaceholder(R.drawable.bg_avatar_placeholder)
                    .setTransformation(new CircleTransform(holder.itemView
                            .getContext())).intoView(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.bg_avatar_placeholder);
        }
        // The rank comes from the adapter position, not from the bean. Positions 0 to 2 get medal
        // images with empty text.
        int position = holder.getAdapterPosition();
        if (position == 0) {
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.ic_rank1);
        } else if (position == 1) {
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.ic_rank2);
        } else if (position == 2) {
            tvRank.setText("");
            tvRank.setBackgroundResource(R.drawable.ic_rank3);
        } else {
            setDataToView(tvRank, String.valueOf(position + 1));
            // Background 0 removes any medal a reused row had. Position 3 shows "4", position 9
            // shows "10".
            tvRank.setBackgroundResource(0);
        }
        setDataToView(tvName, apiUserScoreBean.getName());
        // Level 7 is shown as "Lv.7". The finished count is followed by a space and the localized
        // unit string.
        setDataToView(tvLevel, "Lv." + String.valueOf(apiUserScoreBean.getLevel()));
        setDataToView(tvFinishedCount,
                String.valueOf(apiUserScoreBean.getFinishedCount()) + " " +
                        holder.itemView.getContext().getString(R.string.rank_finished_data_unit));
        // The cost time is divided by 1000 before formatting, so 125000 becomes 125; the fraction
        // is dropped by long division.
        setDataToView(tvCostTime, TimeUtils.formatDuration(apiUserScoreBean.getCostTime() / 1000L));

    }
}
