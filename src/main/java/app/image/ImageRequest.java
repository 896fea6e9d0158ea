package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.Target;

/**
 * Glide加载封装
 *
 */
public class ImageRequest {
    /**
     * Fields are set only in this constructor and there are no setters, so a built request keeps
     * the builder's values.
     */
    private String url;
    /**
     * Holds the resource id to load; -1 means unset. The loader treats any other value, including
     * 0, as a source, and gif loading requires it.
     */
    private int resId;
    private File file;
    private Object model;
    private boolean preload;
    private Transformation<Bitmap> transformation;
    private boolean skipMemoryCache;
    private ImageView imageView;
    private Context context;
    private int placeholderResId;
    /**
     * The loader passes this value to toDiskCacheStrategy to pick the disk cache mode.
     */
    private int diskCacheStrategy;
    private ImageListener listener;
    private int overrideWidth;
    private int overrideHeight;
    private boolean disableTransition;
    private Target target;
    private boolean gif;
    private Priority priority;

    /**
     * Instantiates a new Image request.
     *
     * @param builder the builder
     */
    public ImageRequest(ImageRequestBuilder builder) {
        this.url = builder.url;
        this.resId = builder.resId;
        this.file = builder.file;
        this.model = builder.model;
        this.preload = builder.preload;
        this.transformation = builder.transformation;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.context = builder.context;
        this.imageView = builder.imageView;
        this.placeholderResId = builder.placeholderResId;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.listener = builder.listener;
        this.overrideWidth = builder.overrideWidth;
        this.overrideHeight = builder.overrideHeight;
        this.disableTransition = builder.disableTransition;
        this.target = builder.target;
        this.gif = builder.gif;
        this.priority = builder.priority;
    }

    /**
     * A request is started only through the builder's intoView, intoListener or intoTarget.
     */
    private void execute() {
        ImageLoader2.load(this);
    }

    /**
     * Gets the disk cache strategy code.
     *
     * @return the disk cache strategy code
     */
    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Gets file.
     *
     * @return the file
     */
    public File getFile() {
        return file;
    }

    /**
     * Gets listener.
     *
     * @return the listener
     */
    public ImageListener getListener() {
        return listener;
    }

    /**
     * Gets override height.
     *
     * @return the override height
     */
    public int getOverrideHeight() {
        return overrideHeight;
    }

    /**
     * Gets image view.
     *
     * @return the image view
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Gets model.
     *
     * @return the model
     */
    public Object getModel() {
        return model;
    }

    /**
     * Gets placeholder res id.
     *
     * @return the placeholder res id
     */
    public int getPlaceholderResId() {
        return placeholderResId;
    }

    /**
     * Gets the resource id to load, -1 if not set.
     *
     * @return the resource id
     */
    public int getResId() {
        return resId;
    }

    /**
     * Gets target.
     *
     * @return the target
     */
    public Target getTarget() {
        return target;
    }

    /**
     * Gets transformation.
     *
     * @return the transformation
     */
    public Transformation<Bitmap> getTransformation() {
        return transformation;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets override width.
     *
     * @return the override width
     */
    public int getOverrideWidth() {
        return overrideWidth;
    }

    /**
     * Is preload boolean.
     *
     * @return the boolean
     */
    public boolean isPreload() {
        return preload;
    }

    /**
     * Is gif boolean.
     *
     * @return the boolean
     */
    public boolean isGif() {
        return gif;
    }

    /**
     * Is disable transition boolean.
     *
     * @return the boolean
     */
    public boolean isDisableTransition() {
        return disableTransition;
    }

    /**
     * Is skip memory cache boolean.
     *
     * @return the boolean
     */
    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public Priority getPriority() {
        return priority;
    }

    /**
     * The type Image request builder.
     */
    public static class ImageRequestBuilder {
        private String url;
        /**
         * -1 marks "no resource id". The loader only checks for -1, so 0 would be loaded as a real
         * id.
         */
        private int resId = -1;
        private File file;
        private Object model;
        private boolean preload;
        private Transformation<Bitmap> transformation;
        private boolean skipMemoryCache;
        private Context context;
        private ImageView imageView;
        /**
         * -1 means no placeholder. applyOptions skips only this exact value, so 0 is forwarded.
         */
        private int placeholderResId = -1;
        /**
         * Default 0 maps in toDiskCacheStrategy to the same constant as its fallback.
         */
        private int diskCacheStrategy;
        private ImageListener listener;
        private int overrideWidth;
        private int overrideHeight;
        private boolean disableTransition;
        private Target target;
        private boolean gif;
        private Priority priority;

        /**
         * Instantiates a new Image request builder.
         *
         * @param context the context
         */
        public ImageRequestBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each into* call builds a fresh request from the current builder state, so calling
         * another into* starts a second load with everything set so far.
         */
        private ImageRequest build() {
            return new ImageRequest(this);
        }

        /**
         * Sets listener.
         *
         * @param listener the listener
         * @return the listener
         */
        public ImageRequestBuilder setListener(ImageListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Sets model.
         *
         * @param model the model
         * @return the model
         */
        public ImageRequestBuilder setModel(Object model) {
            this.model = model;
            return this;
        }

        /**
         * 设置加载宽高
         *
         * @param overrideWidth  the override width
         * @param overrideHeight the override height
         * @return the requested size
         */
        public ImageRequestBuilder setOverrideSize(int overrideWidth, int overrideHeight) {
            // The loader uses these only when both are greater than 0. For example, (300, 0) is
            // ignored entirely.
            this.overrideWidth = overrideWidth;
            this.overrideHeight = overrideHeight;
            return this;
        }

        /**
         * Sets placeholder.
         *
         * @param placeholderResId the placeholder res id
         * @return the placeholder
         */
        public ImageRequestBuilder setPlaceholder(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        /**
         * Sets the resource id to load.
         *
         * @param resId the resource id
         * @return the builder
         */
        public ImageRequestBuilder setResId(int resId) {
            // Sets the resource id to load. It is used before file and model but after a non-empty
            // url. Passing -1 clears it.
            this.resId = resId;
            return this;
        }

        /**
         * 不使用内存缓存
         *
         * @param skipMemoryCache the skip memory cache
         * @return the builder
         */
        public ImageRequestBuilder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        /**
         * 设置自定义变换
         *
         * @param transformation the transformation
         * @return the transformation
         */
        public ImageRequestBuilder setTransformation(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Set url image request builder.
         *
         * @param url the url
         * @return the url
         */
        public ImageRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置只预加载并返回
         *
         * @return the preload
         */
        public ImageRequestBuilder setPreload() {
            // The loader does not use the ImageView on this path. With a target the bitmap goes
            // there; without one, a listener is required.
            this.preload = true;
            return this;
        }

        /**
         * 设置加载gif
         *
         * @return the gif
         */
        public ImageRequestBuilder setGif() {
            // Gif loading takes precedence over preload. It ignores url, file and model, and needs
            // both an ImageView and a resource id set through setResId.
            this.gif = true;
            return this;
        }

        /**
         * Sets the disk cache strategy code.
         *
         * @param diskCacheStrategy the disk cache strategy code
         * @return the builder
         */
        public ImageRequestBuilder setDiskCacheStrategy(int diskCacheStrategy) {
            // Passed to toDiskCacheStrategy as a 0-4 cache mode; any other value falls back to the
            // mode for 0.
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * Set disable transition image request builder.
         *
         * @return the disable transition
         */
        public ImageRequestBuilder setDisableTransition() {
            this.disableTransition = true;
            return this;
        }

        /**
         * Sets the local file to load.
         *
         * @param file the local file.
         * @return the cache file
         */
        public ImageRequestBuilder setCacheFile(File file) {
            this.file = file;
            return this;
        }

        /**
         * Into view.
         *
         * @param imageView the image view
         */
        public void intoView(ImageView imageView) {
            // Without setPreload or setGif this loads a drawable into the view. With setPreload
            // the view is ignored.
            this.imageView = imageView;
            build().execute();
        }

        /**
         * Into listener.
         * 只预加载
         *
         * @param listener the listener
         */
        public void intoListener(ImageListener listener) {
            // A result reaches this listener only with setPreload. Otherwise the request takes the
            // drawable path, which logs an error and stops when there is no ImageView.
            this.listener = listener;
            build().execute();
        }

        /**
         * Into target.
         * 只预加载
         *
         * @param target the target
         */
        public void intoTarget(Target target) {
            // The target is used only together with setPreload. Otherwise the load goes to the
            // drawable path and needs an ImageView.
            this.target = target;
            build().execute();
        }

        // The call forms the screens use, each on the setter above that does the same.

        public ImageRequestBuilder load(String url) {
            return setUrl(url);
        }

        /** A drawable resource id. */
        public ImageRequestBuilder load(int resId) {
            return setResId(resId);
        }

        public ImageRequestBuilder load(File file) {
            return setCacheFile(file);
        }

        /** A String is a url, an Integer a resource id, a File a file; anything else a model. */
        public ImageRequestBuilder load(Object model) {
            if (model instanceof String) {
                return setUrl((String) model);
            } else if (model instanceof Integer) {
                return setResId((Integer) model);
            } else if (model instanceof File) {
                return setCacheFile((File) model);
            }
            return setModel(model);
        }

        public ImageRequestBuilder loadUrl(String url) {
            return setUrl(url);
        }

        public ImageRequestBuilder loadPath(String path) {
            return setUrl(path);
        }

        public ImageRequestBuilder loadResource(int resId) {
            return setResId(resId);
        }

        public ImageRequestBuilder loadModel(Object model) {
            return setModel(model);
        }

        public ImageRequestBuilder placeholder(int placeholderResId) {
            return setPlaceholder(placeholderResId);
        }

        /** Disk cache mode 0 to 4, as setDiskCacheStrategy takes it. */
        public ImageRequestBuilder diskCacheStrategy(int cacheMode) {
            return setDiskCacheStrategy(cacheMode);
        }

        public ImageRequestBuilder cacheMode(int cacheMode) {
            return setDiskCacheStrategy(cacheMode);
        }

        public ImageRequestBuilder setCacheMode(int cacheMode) {
            return setDiskCacheStrategy(cacheMode);
        }

        public ImageRequestBuilder skipMemoryCache(boolean skip) {
            return setSkipMemoryCache(skip);
        }

        public ImageRequestBuilder override(int width, int height) {
            return setOverrideSize(width, height);
        }

        public ImageRequestBuilder resize(int width, int height) {
            return setOverrideSize(width, height);
        }

        public ImageRequestBuilder transform(Transformation<Bitmap> transformation) {
            return setTransformation(transformation);
        }

        public ImageRequestBuilder centerCrop() {
            return setTransformation(new CenterCrop());
        }

        /** Glide's Priority by ordinal: 0 immediate, 1 high, 2 normal, 3 low. */
        public ImageRequestBuilder priority(int priority) {
            this.priority = Priority.values()[priority];
            return this;
        }

        /** Loads a Bitmap for a listener or a target instead of a Drawable into a view. */
        public ImageRequestBuilder asBitmap() {
            return setPreload();
        }

        public ImageRequestBuilder listener(ImageListener listener) {
            return setListener(listener);
        }

        public void into(ImageView imageView) {
            intoView(imageView);
        }

        public void into(ImageListener listener) {
            intoListener(listener);
        }

        public void into(Target target) {
            intoTarget(target);
        }
    }
}
