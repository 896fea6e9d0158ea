/*
 * Presents a rating sheet for one lesson. The rating bar stores the chosen value, and Save sends
 * it as a JSON body to the rateLesson call for lessonId, then closes the sheet without waiting for
 * the response. The star value from a successful response goes to the listener if one is set, and
 * failures are only logged. setLessonId and setListener need to be called before the user presses
 * Save.
 */
package com.minovex.learn.to.draw.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;
import com.minovex.learn.to.draw.bean.Star;
import com.minovex.learn.to.draw.okrxbase.network.bean.CommonResponse;
import com.minovex.learn.to.draw.widget.ratingbar.BaseRatingBar;

import app.util.FontCache;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.util2.ViewUtils;
import app.network.PrimaryApiClient;
import network.response.ResponseHandler;
import rxutil.RxSchedulers;
import logging.Logger2;

public class RateCourseFragmentDialog extends AAH_FabulousFragment
{
    RatingChangeListener listener;

    /**
     * Stays 0 until the rating bar reports a change, and Save does nothing while it is 0.
     */
    private float star;

    private String lessonId;

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public static RateCourseFragmentDialog newInstance() {
        Bundle bundle = new Bundle();
        RateCourseFragmentDialog f = new RateCourseFragmentDialog();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), 2131558548, null);

        RelativeLayout rl_content = contentView.findViewById(2131363233);

        ((BaseRatingBar) ViewUtils.findChildView(contentView, 2131362042)).setOnRatingChangeListener((simpleRatingBar, rating) -> {
            star = rating;
        });

        LinearLayout ll_buttons = contentView.findViewById(2131363179);
        Button btn_cancel = contentView.findViewById(2131362103);
        Button btn_save = contentView.findViewById(2131363413);
        TextView tvTitle = contentView.findViewById(2131363485);
        tvTitle.setTypeface(FontCache.getRobotoBlackTypeface());

        btn_cancel.setBackgroundResource(2131230976);
        btn_save.setBackgroundResource(2131230977);

        btn_save.setOnClickListener((View v) ->
        {
            // Values above 5 are also rejected; accepted values are sent unchanged.
            if (star == 0 || star > 5f) {
                return;
            }
            else {
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("application/json"), "{\"star\":" + star + "}");
                PrimaryApiClient.getSecondaryApiService().rateLesson(
                        lessonId, requestBody
                ).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseHandler<CommonResponse<Star>>() {
                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        Logger2.e(e);
                    }

                    @Override
                    public void onSuccess(@NonNull CommonResponse<Star> starCommonResponse) {
                        Star data = starCommonResponse.getData();
                        float rating = data.star;
                        if (listener != null) {
                            listener.onRatingChanged(rating);
                        }
                    }
                });

                // Closes right after subscribing, so the listener may be called after the sheet
                // has closed.
                closeFilter("close");
            }

        });

        btn_cancel.setOnClickListener((View view) -> closeFilter("close"));

        //params to set
        setAnimationDuration(200);
        setPeekHeight(200);
        setViewgroupStatic(ll_buttons);
        setViewMain(rl_content);
        setMainContentView(contentView);
        // The superclass setup runs last, after it has been given the animation duration, peek
        // height, static button row, main view and content view.
        super.setupDialog(dialog, style);
    }

    public void setListener(RatingChangeListener listener) {
        this.listener = listener;
    }



    public interface RatingChangeListener
    {
        void onRatingChanged(float rating);
    }
}
