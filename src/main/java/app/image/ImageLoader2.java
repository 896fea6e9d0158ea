package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c1.DiskCacheStrategy;
import c1.p_2;

import com.minovex.adsdk.common.util.LogUtil;

import util.StringUtils;

import r1.RequestListener;

import s1.Target;
import s1.c_2;

import t1.b_2;

import v0.e_2;
import v0.k_2;
import v0.l_2;

/**
 * 对Glide加载库封装
 */
public class ImageLoader2 {

    private static final String TAG = "d";

    /**
     * Failure callbacks are posted through this handler so onLoadFailed always runs on the main
     * thread. Success callbacks are called directly.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 设置策略
     *
     * @param <T>     the type parameter
     * @param request the builder
     * @return the k _ 2
     */
    private static <T> k_2<T> applyOptions(k_2<T> requestBuilder, ImageRequest request) {
        int placeholderResId = request.getPlaceholderResId();
        // -1 means no placeholder, matching the builder default.
        if (placeholderResId != -1) {
            requestBuilder = requestBuilder.R(placeholderResId);
        }
        z0.k_2<Bitmap> transformation = request.getTransformation();
        k_2<T> rOption;
        // Exactly one branch runs, so a custom transformation takes the place of the call made
        // when none is set.
        if (transformation == null) {
            rOption = requestBuilder.g();
        } else {
            rOption = requestBuilder.c0(transformation);
        }
        // Size is forwarded only when both sides are positive.
        if (request.getOverrideWidth() > 0 && request.getOverrideHeight() > 0) {
            rOption = rOption.Q(request.getOverrideWidth(), request.getOverrideHeight());
        }
        if (request.isDisableTransition()) {
            rOption = rOption.f();
        }
        return rOption.Z(request.isDontAnimate())
                .e(toDiskCacheStrategy(request.getErrorResId()));
    }


    /**
     * Values 0-4 map to distinct constants. Anything else, including -1 or 5, falls back to the
     * constant used for 0.
     */
    private static DiskCacheStrategy toDiskCacheStrategy(int diskCacheStrategy) {
        switch (diskCacheStrategy) {
            case 0:
                return DiskCacheStrategy.d;
            case 1:
                return DiskCacheStrategy.a;
            case 2:
                return DiskCacheStrategy.c;
            case 3:
                return DiskCacheStrategy.e;
            case 4:
                return DiskCacheStrategy.b;
        }
        return DiskCacheStrategy.d;
    }

    /**
     * 加载Bitmap
     *
     * @param requestBuilder the request builder
     * @param model          the model
     * @return the k _ 2
     */
    private static k_2<Bitmap> buildBitmapRequest(k_2<Bitmap> requestBuilder, ImageRequest model) {
        // Source precedence is non-empty url, then resource id (-1 = unset), then file, then
        // model. Returns null when none is set.
        if (!StringUtils.isEmpty(model.getUrl())) {//链接优先级最高
            return requestBuilder.w0(model.getUrl());
        } else if (model.getDiskCacheStrategy() != -1) {
            return requestBuilder.u0(model.getDiskCacheStrategy());
        } else if (model.getFile() != null) {
            return requestBuilder.t0(model.getFile());
        } else if (model.getModel() != null) {
            return requestBuilder.v0(model.getModel());
        } else {
            return null;
        }
    }

    /**
     * 加载Drawable
     *
     * @param requestBuilder the requestBuilder
     * @param model          the model
     * @return the k _ 2
     */
    private static k_2<Drawable> buildDrawableRequest(l_2 requestBuilder, ImageRequest model) {
        // Same precedence as buildBitmapRequest, so bitmap and drawable loads pick the same
        // source.
        if (!StringUtils.isEmpty(model.getUrl())) {//链接优先级最高
            return requestBuilder.s(model.getUrl());
        } else if (model.getDiskCacheStrategy() != -1) {
            return requestBuilder.q(model.getDiskCacheStrategy());
        } else if (model.getFile() != null) {
            return requestBuilder.p(model.getFile());
        } else if (model.getModel() != null) {
            return requestBuilder.r(model.getModel());
        } else {
            return null;
        }
    }

    /**
     * Load.
     *
     * @param request the requested
     */
    public static void load(ImageRequest request) {

        if (request.getContext() == null) {
            LogUtil.e(TAG, " ---------- context  cannot be empty ---------- ");
            return;
        }

        // Same four checks as the build* methods, so past this guard they return a builder.
        if (StringUtils.isEmpty(request.getUrl()) &&
                request.getDiskCacheStrategy() == -1 &&
                request.getFile() == null &&
                request.getModel() == null) {
            LogUtil.e(TAG, " ---------- Please set at least one: url or file or resId or Object ---------- ");
            return;
        }

        // Gif wins over preload. Preload goes to the target when one is set, otherwise to the
        // listener. Anything else is drawn into the ImageView.
        if (request.isGif()) {
            loadGif(request);
        } else {
            if (request.isPreload()) {

                if (request.getTarget() != null) {
                    loadBitmapIntoTarget(request);
                } else {
                    //只预加载，会生成Bitmap
                    preload(request);
                }

            } else {
                loadDrawable(request);
            }
        }


    }

    private static void preload(ImageRequest request) {
        // The bitmap reaches the caller only through onResourceReady, so there is no point loading
        // without a listener. onLoadFailed is never called on this path.
        ImageListener listener = request.getListener();
        if (listener == null) {
            LogUtil.e(TAG, " ---------- listener is null ---------- ");
            return;
        }
        k_2<Bitmap> requestBuilder = e_2.w(request.getContext())
                .i();
        requestBuilder = buildBitmapRequest(requestBuilder, request);
        if (requestBuilder == null) {
            LogUtil.e(TAG, " ---------- requestBuilder is null ---------- ");
            return;
        }
        requestBuilder = applyOptions(requestBuilder, request);

        requestBuilder
                .n0(new c_2<Bitmap>() {
                    @Override
                    public void b(@NonNull Bitmap resource, @Nullable b_2<? super Bitmap> transition) {
                        listener.onResourceReady(resource);
                    }

                    @Override
                    public void c(@Nullable Drawable placeholder) {

                    }
                });
    }

    private static void loadGif(ImageRequest request) {
        if (request.getImageView() == null) {
            LogUtil.e(TAG, " ---------- imageView  cannot be empty ---------- ");
            return;
        }
        // Only the resource id is used. Url, file, model, placeholder, size, transformation and
        // listener do not apply to gifs.
        if (request.getDiskCacheStrategy() == -1) {
            LogUtil.e(TAG, " ---------- Gif ResId  cannot be empty ---------- ");
            return;
        }
        k_2 gifBuilder
                = e_2.w(request.getContext())
                .k()
                .u0(request.getDiskCacheStrategy());
        // Of the options, only the cache mode is applied to gifs.
        gifBuilder = (k_2) gifBuilder.e(toDiskCacheStrategy(request.getErrorResId()));

        gifBuilder.q0(request.getImageView());
    }

    private static void loadDrawable(ImageRequest requested) {
        l_2 requestBuilder = e_2.w(requested.getContext());

        if (requested.getImageView() == null) {
            LogUtil.e(TAG, " ---------- imageView  cannot be empty ---------- ");
            return;
        }
        k_2<Drawable> builder = buildDrawableRequest(requestBuilder, requested);
        if (builder == null) {
            LogUtil.e(TAG, " ---------- requestBuilder is null ---------- ");
            return;
        }

        ImageListener listener = requested.getListener();
        // The listener is optional here. The image is still set into the view without it.
        if (listener != null) {
            builder = builder.s0(new RequestListener<Drawable>() {
                @Override
                public boolean a(@Nullable p_2 e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    //保证在主线程回调
                    mainHandler.post(() -> {
                        listener.onLoadFailed(e);
                    });

                    return false;
                }

                @Override
                public boolean b(Drawable resource, Object model,
                                 Target<Drawable> target,
                                 z0.a_2 dataSource,
                                 boolean isFirstResource) {
                    listener.onResourceReady(resource);
                    return false;
                }
            });
        }
        builder = applyOptions(builder, requested);
        builder.q0(requested.getImageView());
    }

    private static void loadBitmapIntoTarget(ImageRequest request) {
        k_2<Bitmap> requestBuilder = e_2.w(request.getContext())
                .i();
        requestBuilder = buildBitmapRequest(requestBuilder, request);
        if (requestBuilder == null) {
            LogUtil.e(TAG, " ---------- requestBuilder is null ---------- ");
            return;
        }
        requestBuilder = applyOptions(requestBuilder, request);
        // The listener is optional here, unlike preload, because the target already receives the
        // bitmap.
        ImageListener listener = request.getListener();

        if (listener != null) {
            requestBuilder = requestBuilder.s0(new RequestListener<Bitmap>() {
                @Override
                public boolean a(@Nullable p_2 e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    //保证在主线程回调
                    mainHandler.post(() -> {
                        listener.onLoadFailed(e);
                    });
                    return false;
                }

                @Override
                public boolean b(Bitmap resource, Object model,
                                 Target<Bitmap> target,
                                 z0.a_2 dataSource,
                                 boolean isFirstResource) {
                    listener.onResourceReady(resource);
                    return false;
                }
            });

        }

        requestBuilder.n0(request.getTarget());
    }
}
