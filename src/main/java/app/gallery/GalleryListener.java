/*
 * Callbacks for a failed favorites load or gallery data ready to show.
 */
package app.gallery;

import com.minovex.learn.to.draw.bean.UserWorkEvaluatedBean;

public interface GalleryListener {

    void loadFavoriteFailed();

    void showGalleryList(UserWorkEvaluatedBean userWorkEvaluatedBean);

}
