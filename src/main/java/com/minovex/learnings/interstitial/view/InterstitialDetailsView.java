/*
 * Custom FrameLayout that inflates the interstitial details layout, keeps references to its child
 * views and fills them from ad data. The constructor inflates the layout and looks up every child,
 * so setOnAdClickListener and updateUi can rely on the fields being set. updateUi loads the poster
 * and the avatar through Glide, then copies the app name, description and button label into the
 * text views.
 */
package com.minovex.learnings.interstitial.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.minovex.learnings.R;
import com.minovex.learnings.core.AdSize;
import com.minovex.learnings.core.data.LearningsData;
import com.minovex.learnings.core.data.UiInfoData;

public class InterstitialDetailsView extends FrameLayout {
    private LinearLayout mDetailsLl;
    private ImageView mAvatarIv;
    private ImageView mPosterIv;
    private TextView mNameTv;
    private TextView mDescriptionTv;
    private Button mNameBtn;

    public InterstitialDetailsView(@NonNull Context context) {
        this(context, null);
    }

    public InterstitialDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterstitialDetailsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All three constructors end here, because the shorter two chain into this one, so every
        // construction path inflates the layout.
        init();
    }


    private void init() {
        // Passing this as the root attaches the inflated views as children, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.interstitial_details, this);

        mDetailsLl = findViewById(R.id.details_ll);
        mAvatarIv = findViewById(R.id.avatar_iv);
        mPosterIv = findViewById(R.id.poster_iv);
        mNameTv = findViewById(R.id.name_tv);
        mDescriptionTv = findViewById(R.id.description_tv);
        mNameBtn = findViewById(R.id.name_btn);
    }

    public void setOnAdClickListener(View.OnClickListener listener){
        // The listener is attached only to the details container, so only taps that container
        // receives start the ad action.
        mDetailsLl.setOnClickListener(listener);
    }

    public void updateUi(LearningsData adData, AdSize adResolution) {
        // The poster is decoded at the pixel size of adResolution, converted with this view's
        // context, rather than at the image view's measured size.
        Context context = getContext();

        ((RequestBuilder) Glide.with(context)
                .load(adData.ImageUrl())
                .override(adResolution.getWidthInPixels(context),
                        adResolution.getHeightInPixels(context)))
                .into(mPosterIv);

        // The avatar and all three text fields come from the UiInfo part of the ad data; no
        // default text is applied.
        UiInfoData uiInfoData = adData.getUiInfo();
        Glide.with(context)
                .load(uiInfoData.getAvatar())
                .into(mAvatarIv);

        mNameTv.setText(uiInfoData.getAppName());

        mDescriptionTv.setText(uiInfoData.getAppDescription());

        mNameBtn.setText(uiInfoData.getBtnName());
    }
}
