/*
 * Collects written feedback together with a 1–5 star rating. The screen opens with the level
 * passed to open(), fills the star row and picks a matching prompt. Tapping a star reruns those
 * two steps with the new level held in mStars. A five-star level instead shows a thank-you toast,
 * opens the store page and closes the screen. The send button rejects empty text; otherwise it
 * submits the message with device, locale and app details on an IO thread and closes without
 * waiting for the reply.
 */
package com.minovex.learn.to.draw.rate.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.base.BaseActivity;

import toast.ToastUtils;
import rx.schedulers.Schedulers;
import app.util.IntentRouter;
import app.util2.ScreenUtils;
import app.util2.ViewUtils;
import api.FeedbackService;
import app.network.PrimaryApiClient;
import network.response.LoggingResponseHandler;

public class RateUsActivity extends BaseActivity {

    /**
     * Intent extra key that carries the starting star level from open() to onCreate.
     */
    public static final String KEY_RATE_US_STAR = "rate_us_star";
    private ImageView img_star1, img_star2, img_star3, img_star4, img_star5;
    /**
     * Current rating. It starts from the intent, is replaced by each star tap, and is sent as text
     * with the feedback.
     */
    private int mStars;
    private TextView tv_desc;
    private EditText et_input;

    private void initDesc(int star) {

        int desc;
        // Maps the level to its prompt string. An unexpected level such as 0 or 6 falls back to
        // the five-star prompt but skips the toast, store and finish steps.
        switch (star) {
            case 1:
                desc = R.string.feedback_desc_for_1_stars;
                break;
            case 2:
                desc = R.string.feedback_desc_for_2_stars;
                break;
            case 3:
                desc = R.string.feedback_desc_for_3_stars;
                break;
            case 4:
                desc = R.string.feedback_desc_for_4_stars;
                break;
            case 5:
                // Five stars: thank the user and send them to the store page
                desc = R.string.feedback_desc_for_5_stars;
                ToastUtils.makeText(App.getContext(), R.string.feedback_for_5_star, Toast.LENGTH_LONG).show();
                IntentRouter.openInStore(RateUsActivity.this, "market://details?id=" + getPackageName(), true);

                break;
            default:
                desc = R.string.feedback_desc_for_5_stars;
                break;
        }

        tv_desc.setText(desc);
        // Finishing comes after the text is set, so a five-star level, whether from the intent or
        // a tap, leaves the screen right after the store is opened.
        if (star == 5) {
            finish();
        }
    }

    private void initStar(int stars) {
        // Resets all five stars to the star_en image first, so lowering the level clears stars
        // that were filled before.
        img_star1.setImageResource(R.drawable.star_en);
        img_star2.setImageResource(R.drawable.star_en);
        img_star3.setImageResource(R.drawable.star_en);
        img_star4.setImageResource(R.drawable.star_en);
        img_star5.setImageResource(R.drawable.star_en);

        // Fills the first n stars. For example, 3 fills stars 1–3 and leaves 4 and 5 reset; 0 or
        // less fills none, and anything above 5 fills all five.
        if (stars > 0) {
            img_star1.setImageResource(R.drawable.star_full);
        }
        if (stars > 1) {
            img_star2.setImageResource(R.drawable.star_full);
        }

        if (stars > 2) {
            img_star3.setImageResource(R.drawable.star_full);

        }
        if (stars > 3) {
            img_star4.setImageResource(R.drawable.star_full);

        }
        if (stars > 4) {
            img_star5.setImageResource(R.drawable.star_full);

        }
    }

    public static void open(Context context, int star) {
        Intent intent = new Intent(context, RateUsActivity.class);
        intent.putExtra(KEY_RATE_US_STAR, star);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
        setToolBarTitle("Rate");

        img_star1 = ViewUtils.findView(this, R.id.img_star1);

        img_star2 = ViewUtils.findView(this, R.id.img_star2);

        img_star3 = ViewUtils.findView(this, R.id.img_star3);

        img_star4 = ViewUtils.findView(this, R.id.img_star4);

        img_star5 = ViewUtils.findView(this, R.id.img_star5);

        img_star1.setOnClickListener(new StarClickListener(1));
        img_star2.setOnClickListener(new StarClickListener(2));
        img_star3.setOnClickListener(new StarClickListener(3));
        img_star4.setOnClickListener(new StarClickListener(4));
        img_star5.setOnClickListener(new StarClickListener(5));

        tv_desc = ViewUtils.findView(this, R.id.tv_desc);
        final Button btn_send = ViewUtils.findView(this, R.id.btn_send);
        et_input = ViewUtils.findView(this, R.id.et_input);
        // Falls back to three stars when the extra is missing.
        mStars = getIntent().getIntExtra(KEY_RATE_US_STAR, 3);

        initStar(mStars);
        initDesc(mStars);

        btn_send.setOnClickListener(view -> {
            final String content = et_input.getText().toString().trim();
            // The text is trimmed first, so whitespace-only input counts as empty and nothing is
            // sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.makeText(App.getContext(), R.string.feedback_input_empty, Toast.LENGTH_LONG).show();
                return;
            }
            String language = getResources().getConfiguration().locale.getDisplayLanguage();
            String deviceVersion = String.valueOf(Build.VERSION.SDK_INT);
            String deviceName = Build.DISPLAY;
            // Joins element 1 and element 0 of the screen size array with an "x" between them.
            String deviceSize = String.valueOf(ScreenUtils.getScreenSize(this)[1]) + "x"
                    + String.valueOf(ScreenUtils.getScreenSize(this)[0]);
            String deviceBrand = Build.BRAND;
            String appVersionName = App.getVersionName();
            String appVersionCode = String.valueOf(App.getVersionCode());

            // Scheduled on the IO scheduler with only the logging handler as subscriber. No
            // observeOn is set, so the result never updates this screen.
            PrimaryApiClient.getInstance().getClient().create(FeedbackService.class)
                    .submitFeedback(language, deviceVersion, deviceName, deviceSize, deviceBrand, appVersionName, appVersionCode, content, String.valueOf(mStars), App.getAppPackageName())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LoggingResponseHandler<>());

            // Finishes right after scheduling, so the screen closes whether or not the request
            // later succeeds.
            finish();
        });
    }

    private class StarClickListener implements View.OnClickListener {

        /**
         * One-based level that this star stands for, fixed when the listener is built.
         */
        private int starIndex;

        public StarClickListener(int starIndex) {
            this.starIndex = starIndex;
        }

        @Override
        public void onClick(View view) {
            mStars = starIndex;
            initStar(mStars);
            initDesc(mStars);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen the same way back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
