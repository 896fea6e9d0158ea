/*
 * Turns an ImageRequest into a Glide load. load checks that a context and at least one source are
 * set, then picks one of four paths: a GIF from a resource id into the ImageView, a Bitmap into
 * the request's Target, a Bitmap handed only to the listener, or a Drawable into the ImageView.
 * The Bitmap and Drawable paths choose the source in the same order and share applyOptions for
 * placeholder, transform, size, animation, priority and caching. Listener failures are posted to
 * the main thread through one shared Handler.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import com.minovex.adsdk.common.util.LogUtil;

import app.util2.StringUtils;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * 对Glide加载库封装
 */
public class ImageLoader2 {

    private static final String TAG = "d";

    /**
     * Bound to the main looper, so failure callbacks posted to it run on the main thread whichever
     * thread Glide reports them from.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 设置策略
     *
     * @param <T>     the type parameter
     * @param request the builder
     * @return the request builder
     */
    private static <T> RequestBuilder<T> applyOptions(RequestBuilder<T> requestBuilder, ImageRequest request) {
        // -1 is the builder default and means no placeholder.
        int placeholderResId = request.getPlaceholderResId();
        if (placeholderResId != -1) {
            requestBuilder = requestBuilder.placeholder(placeholderResId);
        }
        Transformation<Bitmap> transformation = request.getTransformation();
        RequestBuilder<T> rOption;
        // Without a transformation, dontTransform also drops the transform Glide would otherwise
        // pick from the ImageView's scale type.
        if (transformation == null) {
            rOption = requestBuilder.dontTransform();
        } else {
            rOption = requestBuilder.transform(transformation);
        }
        // Both sizes must be positive: a request of 200 by 0 keeps the loaded size.
        if (request.getOverrideWidth() > 0 && request.getOverrideHeight() > 0) {
            rOption = rOption.override(request.getOverrideWidth(), request.getOverrideHeight());
        }
        if (request.isDisableTransition()) {
            rOption = rOption.dontAnimate();
        }
        // A null priority leaves Glide's default in place.
        if (request.getPriority() != null) {
            rOption = rOption.priority(request.getPriority());
        }
        // The int code is converted here, so every Bitmap and Drawable load uses the same cache
        // mapping.
        return rOption.skipMemoryCache(request.isSkipMemoryCache())
                .diskCacheStrategy(toDiskCacheStrategy(request.getDiskCacheStrategy()));
    }


    /**
     * Maps the request's code to a Glide strategy, and 0 is also the builder default. Codes
     * outside 0 to 4, such as 7, fall through to RESOURCE, the same as 0.
     */
    private static DiskCacheStrategy toDiskCacheStrategy(int diskCacheStrategy) {
        switch (diskCacheStrategy) {
            case 0:
                return DiskCacheStrategy.RESOURCE;
            case 1:
                return DiskCacheStrategy.ALL;
            case 2:
                return DiskCacheStrategy.DATA;
            case 3:
                return DiskCacheStrategy.AUTOMATIC;
            case 4:
                return DiskCacheStrategy.NONE;
        }
        return DiskCacheStrategy.RESOURCE;
    }

    /**
     * 加载Bitmap
     *
     * @param requestBuilder the request builder
     * @param model          the model
     * @return the request builder
     */
    private static RequestBuilder<Bitmap> buildBitmapRequest(RequestBuilder<Bitmap> requestBuilder, ImageRequest model) {
        // Only the first source that is set is used: with both a url and a resId set, the resId is
        // ignored. Null is returned when no source is set.
        if (!StringUtils.isEmpty(model.getUrl())) {//链接优先级最高
            return requestBuilder.load(model.getUrl());
        } else if (model.getResId() != -1) {
            return requestBuilder.load(model.getResId());
        } else if (model.getFile() != null) {
            return requestBuilder.load(model.getFile());
        } else if (model.getModel() != null) {
            return requestBuilder.load(model.getModel());
        } else {
            return null;
        }
    }

    /**
     * 加载Drawable
     *
     * @param requestBuilder the requestBuilder
     * @param model          the model
     * @return the request builder
     */
    private static RequestBuilder<Drawable> buildDrawableRequest(RequestManager requestBuilder, ImageRequest model) {
        // Uses the same source order as buildBitmapRequest, but loads through the RequestManager,
        // which yields a Drawable builder.
        if (!StringUtils.isEmpty(model.getUrl())) {//链接优先级最高
            return requestBuilder.load(model.getUrl());
        } else if (model.getResId() != -1) {
            return requestBuilder.load(model.getResId());
        } else if (model.getFile() != null) {
            return requestBuilder.load(model.getFile());
        } else if (model.getModel() != null) {
            return requestBuilder.load(model.getModel());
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

        // Without a context, no Glide request manager can be obtained for any path.
        if (request.getContext() == null) {
            LogUtil.e(TAG, " ---------- context  cannot be empty ---------- ");
            return;
        }

        // Uses the same sources and sentinels that the build methods test, so their null result is
        // already ruled out when load calls them.
        if (StringUtils.isEmpty(request.getUrl()) &&
                request.getResId() == -1 &&
                request.getFile() == null &&
                request.getModel() == null) {
            LogUtil.e(TAG, " ---------- Please set at least one: url or file or resId or Object ---------- ");
            return;
        }

        // The GIF flag takes precedence over preload, so a request with both goes to loadGif,
        // which uses neither its target nor its listener.
        if (request.isGif()) {
            loadGif(request);
        } else {
            if (request.isPreload()) {

                // With a target, the Bitmap goes to it and the listener is optional; without one,
                // preload requires a listener.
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
        // This path has no view or target, so the listener is the only place the Bitmap can go.
        ImageListener listener = request.getListener();
        if (listener == null) {
            LogUtil.e(TAG, " ---------- listener is null ---------- ");
            return;
        }
        RequestBuilder<Bitmap> requestBuilder = Glide.with(request.getContext())
                .asBitmap();
        requestBuilder = buildBitmapRequest(requestBuilder, request);
        if (requestBuilder == null) {
            LogUtil.e(TAG, " ---------- requestBuilder is null ---------- ");
            return;
        }
        requestBuilder = applyOptions(requestBuilder, request);

        // The anonymous CustomTarget has no size, so Glide loads at the original size unless
        // applyOptions set an override.
        requestBuilder
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onResourceReady(resource);
                    }

                    // The target keeps no reference to the Bitmap, so there is nothing to release
                    // when Glide clears it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private static void loadGif(ImageRequest request) {
        if (request.getImageView() == null) {
            LogUtil.e(TAG, " ---------- imageView  cannot be empty ---------- ");
            return;
        }
        // GIFs load only from a resource id; url, file and model are not consulted on this path.
        if (request.getResId() == -1) {
            LogUtil.e(TAG, " ---------- Gif ResId  cannot be empty ---------- ");
            return;
        }
        RequestBuilder gifBuilder
                = Glide.with(request.getContext())
                .asGif()
                .load(request.getResId());
        // On the raw type, diskCacheStrategy returns its erased supertype, so the cast restores
        // RequestBuilder. Placeholder, transform, size and priority are not applied here.
        gifBuilder = (RequestBuilder) gifBuilder.diskCacheStrategy(toDiskCacheStrategy(request.getDiskCacheStrategy()));

        gifBuilder.into(request.getImageView());
    }

    private static void loadDrawable(ImageRequest requested) {
        RequestManager requestBuilder = Glide.with(requested.getContext());

        // The Drawable path always needs a view to load into.
        if (requested.getImageView() == null) {
            LogUtil.e(TAG, " ---------- imageView  cannot be empty ---------- ");
            return;
        }
        RequestBuilder<Drawable> builder = buildDrawableRequest(requestBuilder, requested);
        if (builder == null) {
            LogUtil.e(TAG, " ---------- requestBuilder is null ---------- ");
            return;
        }

        ImageListener listener = requested.getListener();
        if (listener != null) {
            // Both callbacks return false, so Glide still delivers the result or error drawable to
            // the ImageView.
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    //保证在主线程回调
                    mainHandler.post(() -> {
                        listener.onLoadFailed(e);
                    });

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                 Target<Drawable> target,
                                 DataSource dataSource,
                                 boolean isFirstResource) {
                    listener.onResourceReady(resource);
                    return false;
                }
            });
        }
        // Options are applied after the listener is attached; both are on the builder before into
        // starts the request.
        builder = applyOptions(builder, requested);
        builder.into(requested.getImageView());
    }

    /**
     * Bitmap counterpart of loadDrawable, with the same source order and options, but the result
     * goes to the caller's Target. The listener returns false, so the target still receives the
     * Bitmap or the failure.
     */
    private static void loadBitmapIntoTarget(ImageRequest request) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(request.getContext())
                .asBitmap();
        requestBuilder = buildBitmapRequest(requestBuilder, request);
        if (requestBuilder == null) {
            LogUtil.e(TAG, " ---------- requestBuilder is null ---------- ");
            return;
        }
        requestBuilder = applyOptions(requestBuilder, request);
        ImageListener listener = request.getListener();

        if (listener != null) {
            // Failures are posted to the main thread as in loadDrawable, and success is passed on
            // directly.
            requestBuilder = requestBuilder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    //保证在主线程回调
                    mainHandler.post(() -> {
                        listener.onLoadFailed(e);
                    });
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model,
                                 Target<Bitmap> target,
                                 DataSource dataSource,
                                 boolean isFirstResource) {
                    listener.onResourceReady(resource);
                    return false;
                }
            });

        }

        requestBuilder.into(request.getTarget());
    }
}
