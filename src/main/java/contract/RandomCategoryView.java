/*
 * Callbacks for a random category list: the loaded list, or a failure to load it.
 */
package contract;

import com.minovex.learn.to.draw.bean.ApiRandomDataList;

public interface RandomCategoryView extends BaseView {
    void showRandomCategoryList(ApiRandomDataList dataList);

    void LoadRandomCategoryListFailed();
}
