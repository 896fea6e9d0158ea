/*
 * Base popup that, after showing against an anchor view, moves an arrow view inside its content
 * sideways so the arrow lines up with the anchor's horizontal centre. Subclasses supply only the
 * arrow's view id.
 */
package popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.popup.BasePopupWindow;

/**
 * 有一个容器，意味着这个popup可以有一个小箭头，并且该小箭头可以移到锚点的中间
 */
public abstract class AnchoredPopupWindow extends BasePopupWindow {
    public AnchoredPopupWindow(Context context) {
        super(context);
    }

    public AnchoredPopupWindow(View contentView) {
        super(contentView);
    }

    public AnchoredPopupWindow(int width, int height) {
        super(width, height);
    }

    public AnchoredPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public AnchoredPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * This id is looked up inside the content view; if no such view exists, the popup shows
     * without moving the arrow.
     */
    public abstract int getArrowViewId();

    @Override
    public void showOnAnchor(@NonNull View anchor, int location, int x, int y, int dw, boolean needRotate) {
        super.showOnAnchor(anchor, location, x, y, dw, needRotate);
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        View arrowView = contentView.findViewById(getArrowViewId());
        if (arrowView == null) {
            return;
        }

        // The work is posted so that screen positions and measured widths are read after the
        // popup's content has been laid out.
        contentView.post(() -> {
            int[] srcL = new int[2];
            contentView.getLocationOnScreen(srcL);
            int[] anchorL = new int[2];
            anchor.getLocationOnScreen(anchorL);
            // 指示器箭头相对容器的位置
            float relativeArrowX = (anchor.getMeasuredWidth() - arrowView.getMeasuredWidth()) / 2 + anchorL[0]
                    - srcL[0];
            // For example, with an anchor of width 100 at screen x 300, an arrow of width 20 and
            // the container at x 250, the result is 40 + 300 - 250 = 90. The width difference is
            // halved in integer arithmetic, so an odd difference such as 81 becomes 40.
            arrowView.setX(relativeArrowX);
        });
    }
}
