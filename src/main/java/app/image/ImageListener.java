/*
 * Image load callback: success must be handled, failure is optional.
 */
package app.image;

/**
 * Glide加载监听
 */
public abstract class ImageListener<T> {
    public abstract void onResourceReady(T t);

    public void onLoadFailed(Exception e) {
    }
}
