/*
 * Callbacks for the category home screen: the category list or its failure, and the banner list.
 */
package contract;

import com.minovex.learn.to.draw.bean.ApiCategory;
import com.minovex.learn.to.draw.bean.PromoterNewBean;

import java.util.ArrayList;

public interface CategoryHomeView extends BaseView {
    void showCategory(ArrayList<ApiCategory> list);

    void loadCategoryFailed();

    void showRealBanner(ArrayList<PromoterNewBean> list);
}
