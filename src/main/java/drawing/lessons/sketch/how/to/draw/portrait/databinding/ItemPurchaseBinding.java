/*
 * Binds the item_purchase layout, a RelativeLayout root with a TextView under id price and an
 * ImageView under id purchase_img. The inflate overloads create the views and defer to bind, which
 * finds both children in order and returns a holder only if neither is missing.
 */
package drawing.lessons.sketch.how.to.draw.portrait.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import drawing.lessons.sketch.how.to.draw.portrait.R;

public final class ItemPurchaseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView price;

    @NonNull
    public final ImageView purchaseImg;

    private ItemPurchaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView price,
                                @NonNull ImageView purchaseImg) {
        this.rootView = rootView;
        this.price = price;
        this.purchaseImg = purchaseImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates without attaching, so the parent contributes layout parameters only.
        // attachToParent then triggers addView, and a null parent combined with true throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.item_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPurchaseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId:
        {
            // price is checked before purchase_img, and id always holds the id being checked, so a
            // layout lacking both reports price in the exception.
            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.purchase_img;
            ImageView purchaseImg = ViewBindings.findChildViewById(rootView, id);
            if (purchaseImg == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other root type throws ClassCastException
            // here.
            return new ItemPurchaseBinding((RelativeLayout) rootView, price, purchaseImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
