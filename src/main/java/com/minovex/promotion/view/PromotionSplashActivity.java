/*
 * Full-screen splash for a single promoted app, passed in as a serialized AppModel extra. onCreate
 * enables full screen and inflates the layout, then init reads the extras and views. show wires
 * the close button and the chosen action buttons before Glide loads the app image. An action tap
 * reports onClick to the Promoter callback, opens the app and finishes; the close tap reports
 * onClose and finishes.
 */
package com.minovex.promotion.view;

import promotion.AppUtils;
import promotion.Promoter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.minovex.promotion.R;
import com.minovex.promotion.bean.AppModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import logging.Logger2;

public class PromotionSplashActivity extends AppCompatActivity {
    /**
     * Extra keys: APP_MODEL carries the serialized model, and CLICKABLE_AREA carries the button
     * selector used by show.
     */
    public static final String APP_MODEL = "app_model";
    public static final String CLICKABLE_AREA = "clickable_area";

    private Promoter.Callback mAdListener;
    private AppModel mAppModel;

    private ImageView mBgImage;
    private ImageView mCloseImg;
    private ProgressBar mProgressBar;
    private Button mActionBtn0;
    private Button mActionBtn1;
    private Button mActionBtn2;
    private Button mActionBtn3;
    private Button mActionBtn4;
    private Button mActionBtn5;
    private int clickableArea;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.b);

        init();

        show();

    }

    private void init() {
        Intent intent = getIntent();
        mAppModel = (AppModel) intent.getSerializableExtra(APP_MODEL);
        // Defaults to 5, which makes only the sixth action button clickable.
        clickableArea = intent.getIntExtra(CLICKABLE_AREA, 5);
        // The callback is read once here and may be null, which the click handlers check.
        mAdListener = Promoter.getInstance().getCallback();
        mBgImage = findViewById(R.id.j);
        mCloseImg = findViewById(R.id.l);
        mProgressBar = findViewById(R.id.t);
        mActionBtn0 = findViewById(R.id.a);
        mActionBtn1 = findViewById(R.id.b);
        mActionBtn2 = findViewById(R.id.c);
        mActionBtn3 = findViewById(R.id.d);
        mActionBtn4 = findViewById(R.id.e);
        mActionBtn5 = findViewById(R.id.f);


        mBgImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBgImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    /**
     * Shared handler for whichever buttons show selects; a null button, such as one absent from
     * the layout, is skipped.
     */
    private void setClickListener(Button button) {
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAdListener != null) {
                        mAdListener.onClick(mAppModel);
                    }
                    AppUtils.openApp(PromotionSplashActivity.this, mAppModel);

                    finish();
                }
            });

        }
    }

    private void show() {
        // Without a model, no listeners are attached and no image is loaded.
        if (mAppModel == null) {
            Logger2.warn("Promoter", "mAppModel is null !");
            return;
        }
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdListener != null) {
                    mAdListener.onClose(mAppModel);
                }
                finish();
            }
        });

        // Values 0 to 5 enable only the matching button, 2017 enables all six, and any other value
        // behaves like 5; buttons not selected get no listener from here.
        switch (clickableArea) {
            case 0:
                setClickListener(mActionBtn0);
                break;
            case 1:
                setClickListener(mActionBtn1);
                break;
            case 2:
                setClickListener(mActionBtn2);
                break;
            case 3:
                setClickListener(mActionBtn3);
                break;
            case 4:
                setClickListener(mActionBtn4);
                break;
            case 5:
                setClickListener(mActionBtn5);
                break;
            case 2017:
                setClickListener(mActionBtn0);
                setClickListener(mActionBtn1);
                setClickListener(mActionBtn2);
                setClickListener(mActionBtn3);
                setClickListener(mActionBtn4);
                setClickListener(mActionBtn5);
                break;
            default:
                setClickListener(mActionBtn5);
                break;
        }


        // The close button appears and the progress bar hides only when the image is ready; on
        // failure both stay as the layout left them. Returning false lets Glide draw the
        // center-cropped image itself.
        Glide.with(this).load(mAppModel.image).diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object s, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable glideDrawable, Object s, Target<Drawable> target, DataSource dataSource, boolean b1) {
                        mProgressBar.setVisibility(View.GONE);
                        mCloseImg.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).centerCrop().into(mBgImage);

    }

    /**
     * Promoter.init runs on every destruction of this screen, including the finish calls from the
     * close and action taps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Promoter.getInstance().init();
    }
}
