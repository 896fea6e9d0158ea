/*
 * Builds the purchase options list, with an optional free-trial entry first and one fixed-price
 * entry after it.
 */
package app.jalverix;

import com.minovex.learn.to.draw.base.App;
import com.minovex.learn.to.draw.bean.PurchaseItem;
import com.minovex.learn.to.draw.login.User;

import java.util.ArrayList;

public class PurchaseItems {
    public static ArrayList<PurchaseItem> getPurchaseItems(boolean freeTrial) {
        ArrayList<PurchaseItem> purchaseItems = new ArrayList<>();
        if (freeTrial) {
            purchaseItems.add(new PurchaseItem(2131231615, App.getContext().getString(2131886745), 1));
        }
        String price = "$0.99";
        // Users who already have max favorite access get a single-space price label in place of
        // the fixed price.
        if (User.getInstance().isGetMaxFavoriteAccess()) {
            price = " ";
        }
        purchaseItems.add(new PurchaseItem(2131231622, price, 6));
        return purchaseItems;
    }
}
