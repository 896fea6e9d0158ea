/*
 * Callbacks for a paged guess gallery: the first page, each next page, or a load error.
 */
package contract;

import com.minovex.learn.to.draw.bean.ApiGuessGalleryDataList;

public interface GuessGalleryView extends BaseView {
    void setFirstPageData(ApiGuessGalleryDataList data);

    void addNextPageData(ApiGuessGalleryDataList data);

    void loadError();
}
