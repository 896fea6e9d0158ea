/*
 * Hosts a carousel banner above a placeholder image and fills it from a list of promoters. setData
 * numbers each promoter by its list index and builds courseBeans, the entries actually shown.
 * "course" figures are added at once, and other entries are added only after their image
 * downloads. Each addition re-sorts by that index, rebuilds imageUrls and restarts the banner, so
 * banner positions match courseBeans indices. A click routes to the course screen, to a deep link,
 * or, for entries with an imageId, to a pattern-choose dialog that opens the drawing, coloring or
 * drawing-paper screen, resuming saved work when it exists. Autoplay follows window attach and
 * detach.
 */
package com.minovex.learn.to.draw.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.minovex.learn.to.draw.R;
import com.minovex.learn.to.draw.bean.ApiHomeCardBean;
import com.minovex.learn.to.draw.bean.PromoterNewBean;
import com.minovex.learn.to.draw.coloring.ColoringActivity;
import com.minovex.learn.to.draw.dialog.PatternChooseDialog;
import com.minovex.learn.to.draw.home.view.DrawingActivity;
import com.minovex.learn.to.draw.home.view.DrawingPaperActivity;
import com.minovex.learn.to.draw.home.view.FullScreenActivity;
import com.youth.banner.Banner;

import app.drawing.storage.SavedDrawScreenWork;
import app.storage.OnScreenWorkManager;
import app.util.IntentRouter;
import app.util.MiscUtils;
import app.util.ImageUrlUtils;
import app.image.ImageListener;
import app.image.CacheUtil;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import app.util2.ViewUtils;
import app.util2.DimenUtils;

import java.util.ArrayList;
import java.util.Collections;

public class HomeBannerView extends LinearLayout {
    private Banner banner;
    private ImageView placeholder;

    /**
     * Copy of the list last passed to setData, with each weight overwritten by its index.
     */
    private ArrayList<PromoterNewBean> promoters = new ArrayList<>();
    /**
     * Entries currently in the banner, kept sorted by weight. onBannerClick reads banner position
     * i as courseBeans.get(i).
     */
    private ArrayList<PromoterNewBean> courseBeans = new ArrayList<>();
    /**
     * Figures of courseBeans in the same order. This list is what the banner displays.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    public HomeBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootView = DimenUtils.inflateLayout(getContext(), this, R.layout.home_banner_view_layout);
        addView(rootView);

        placeholder = ViewUtils.findView(rootView, R.id.placeholder);
        banner = ViewUtils.findView(rootView, R.id.banner);
        // With this loader, a figure equal to "course" shows the bundled course drawable.
        banner.setImageLoader(new BannerImageLoader());
    }

    // 10 opens the drawing screen, 12 the coloring screen, anything else the drawing paper
    private void openTarget(String imageId, String bitmapPath, int autoFillSteps, boolean isNewDraw
            , String colorPath, int chooseType) {
        if (chooseType == 10) {
            DrawingActivity.open(getContext(), imageId, bitmapPath, autoFillSteps, isNewDraw
                    , colorPath, "bannerSingle");
        } else if (chooseType == 12) {
            ColoringActivity.start(getContext(), imageId, "bannerSingle"
                    , isNewDraw);
        } else {
            // Type 11 and any other value land here, and only imageId is passed on.
            DrawingPaperActivity.openDrawPaperActivity(getContext(), imageId);
        }
    }

    /**
     * Ascending by weight. For example, weights 3 and 1 give 2, so the weight-1 entry sorts first.
     * Because setData assigns list indices as weights, sorting restores the original list order
     * whatever order the downloads finish in.
     */
    private static int compareByWeight(PromoterNewBean left, PromoterNewBean right) {
        return left.weight - right.weight;
    }

    private void onBannerClick(final int position) {
        // Clicks before any entry has been shown do nothing.
        if (CollectionUtils.isEmpty(courseBeans)) {
            return;
        }
        boolean openLink = true;
        PromoterNewBean promoter = courseBeans.get(position);
        String imageId = "";
        // A "course" deep link opens the course screen and stops there. Otherwise a non-empty
        // imageId marks a drawing target. An entry with neither falls through to the deep-link
        // branch below.
        if (!StringUtils.isEmpty(promoter.deepLink) && promoter.deepLink.equals("course")) {
            if (getContext() != null) {
                FullScreenActivity.openCourseActivity(getContext());
            }
            return;
        } else if (!StringUtils.isEmpty(promoter.imageId)) {
            imageId = promoter.imageId;
            openLink = false;
        }

        // Entries without an imageId only open their deep link, or do nothing when it is empty.
        if (openLink) {
            if (!StringUtils.isEmpty(promoter.deepLink)) {
                IntentRouter.openLink(getContext(), promoter.deepLink);
            }
            return;
        }

        OnScreenWorkManager manager = OnScreenWorkManager.getInstance();
        // Saved work for this image, if any, supplies the data needed to resume.
        SavedDrawScreenWork savedDrawScreenWork = manager.findByImageId(promoter.imageId);

        String filePath = null;
        String colorPath = null;
        int currentSteps = 0;
        if (savedDrawScreenWork != null) {
            String[] bitmapPathArray = MiscUtils.splitComma(savedDrawScreenWork.getBitmapPaths());
            String[] historyStepsArray = MiscUtils.splitComma(savedDrawScreenWork.getHistorySteps());
            String[] colorPathArray = MiscUtils.splitComma(savedDrawScreenWork.getColorPaths());
            String[] pathPathArray = MiscUtils.splitComma(savedDrawScreenWork.getPathsPaths());
            // The four comma-separated lists are parallel, one item per saved snapshot. They are
            // used only when all four have the same non-zero length; otherwise the dialog receives
            // null paths and zero steps.
            if (bitmapPathArray != null && historyStepsArray != null && colorPathArray != null
                    && pathPathArray != null && bitmapPathArray.length > 0
                    && bitmapPathArray.length == historyStepsArray.length
                    && bitmapPathArray.length == colorPathArray.length
                    && bitmapPathArray.length == pathPathArray.length) {

                // The last item is the newest snapshot. For example, bitmap paths "a,b" with steps
                // "5,9" give filePath "b" and 9 steps.
                int last = bitmapPathArray.length - 1;
                filePath = bitmapPathArray[last];
                colorPath = colorPathArray[last];
                currentSteps = Integer.parseInt(historyStepsArray[last]);
            }
        }

        // The locals above are reassigned, so effectively final copies are needed for the
        // anonymous listener to capture them.
        final String finalFilePath = filePath;
        final String finalColorPath = colorPath;
        final int finalCurrentSteps = currentSteps;
        PatternChooseDialog dialog = PatternChooseDialog.create(getContext(), finalFilePath, finalColorPath, imageId
                , new PatternChooseDialog.ChooseListener() {
                    @Override
                    public void onChoose(int type, boolean isNewDraw) {
                        switch (type) {
                            case 10:
                                // A new drawing starts blank. Otherwise drawing resumes from
                                // the saved bitmap, step count and colors.
                                if (isNewDraw) {
                                    openTarget(promoter.imageId, "", 0,
                                            true, "", type);
                                } else {
                                    openTarget(promoter.imageId, finalFilePath, finalCurrentSteps,
                                            false, finalColorPath, type);
                                }
                                break;

                            // Coloring receives only the image id and the isNewDraw flag; the
                            // saved bitmap and color paths are not passed.
                            case 12:
                                openTarget(promoter.imageId, "", 0,
                                        isNewDraw, "", type);
                                break;

                            // Type 11 always starts fresh and reaches openTarget's fallback, the
                            // drawing paper.
                            case 11:
                                openTarget(promoter.imageId, "", 0,
                                        true, "", type);
                                break;

                            default:
                                break;
                        }
                    }

                });
        dialog.showDialog();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != banner) {
            // Autoplay runs only while the view is attached, and onDetachedFromWindow stops it
            // again.
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != banner) {
            banner.stopAutoPlay();
        }
    }

    @SuppressLint("CheckResult")
    public void setData(final ArrayList<PromoterNewBean> promoterBeans) {
        promoters.clear();
        courseBeans.clear();
        promoters.addAll(promoterBeans);
        // Slides change every six seconds.
        banner.setDelayTime(6000);

        for (int i = 0; i < promoters.size(); i++) {
            final PromoterNewBean promoter = promoters.get(i);
            // The weight records the original position, so later sorts keep entries in list order.
            promoter.weight = i;
            // "course" entries use the bundled image, so they are shown immediately without a
            // download.
            if (!StringUtils.isEmpty(promoter.figure) && promoter.figure.equals("course")) {
                courseBeans.add(promoter);
                Collections.sort(courseBeans, (PromoterNewBean left, PromoterNewBean right) -> {
                    return compareByWeight(left, right);
                });
                // imageUrls is rebuilt from the sorted courseBeans so banner positions keep
                // matching click indices.
                imageUrls.clear();
                for (int j = 0; j < courseBeans.size(); j++) {
                    ApiHomeCardBean promoterBean = courseBeans.get(j);
                    imageUrls.add(promoterBean.figure);
                }
                banner.setImages(imageUrls);
                // The placeholder is hidden as soon as any entry is shown.
                placeholder.setVisibility(GONE);
                banner.start();
            } else {
                // Other entries join only when their figure loads as a bitmap and onResourceReady
                // runs; if that never happens, the entry is not shown.
                CacheUtil.newImageRequestBuilder(getContext()).
                        loadUrl(ImageUrlUtils.ensureNotEmpty(promoter.figure)).
                        asBitmap().
                        intoListener(new ImageListener<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                if (getContext() == null) {
                                    return;
                                }
                                if (courseBeans == null || imageUrls == null ||
                                        banner == null || placeholder == null) {
                                    return;
                                }
                                // The whole view becomes visible once a downloaded entry arrives.
                                setVisibility(VISIBLE);

                                // An entry whose non-empty name equals a shown entry's name is
                                // dropped, so only the first of them to load appears. Entries with
                                // empty names are never treated as duplicates.
                                for (ApiHomeCardBean promoterBean : courseBeans) {
                                    if (promoterBean == null || promoter == null) {
                                        continue;
                                    }
                                    if (!StringUtils.isEmpty(promoterBean.name) && !StringUtils.isEmpty(promoter.name)) {
                                        if (promoterBean.name.equals(promoter.name)) {
                                            return;
                                        }
                                    }
                                }

                                // Appending then sorting puts late arrivals in their original
                                // slot. For example, with weights 0 and 2 shown, weight 1 arriving
                                // gives the order 0, 1, 2.
                                courseBeans.add(promoter);
                                Collections.sort(courseBeans, (PromoterNewBean left, PromoterNewBean right) -> {
                                    return compareByWeight(left, right);
                                });
                                imageUrls.clear();
                                for (int j = 0; j < courseBeans.size(); j++) {
                                    ApiHomeCardBean promoterBean = courseBeans.get(j);
                                    imageUrls.add(promoterBean.figure);
                                }
                                banner.setImages(imageUrls);
                                placeholder.setVisibility(GONE);
                                banner.start();
                            }
                        });
            }
        }

        // The position is an index into courseBeans, which matches imageUrls order.
        banner.setOnBannerListener(position -> onBannerClick(position));
    }

}
