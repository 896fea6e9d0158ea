/*
 * Callbacks for a paged gallery: the first page, each next page, or a load error.
 */
package contract;

import com.minovex.learn.to.draw.bean.GalleryListBean;

public interface GalleryView extends BaseView {
    void setFirstGalleryData(GalleryListBean data);

    void addNextGalleryPageData(GalleryListBean data);

    void loadError();
}
