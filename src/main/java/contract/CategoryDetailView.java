/*
 * Callbacks for a paged category list: the first page, each following page, or a load failure.
 */
package contract;

import com.minovex.learn.to.draw.bean.ApiCategoryDataList;

public interface CategoryDetailView extends BaseView {
    void setFirstPageData(ApiCategoryDataList list);

    void addNextPageData(ApiCategoryDataList list);

    void loadError();
}
