package com.minovex.learn.to.draw.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

/**
 * Popup that dims its host activity while shown and places itself around an anchor using numeric
 * vertical and horizontal position modes.
 */
public abstract class BasePopupWindow extends PopupWindow {

  /**
   * Only the Context constructors set this, so popups built any other way never change the
   * activity's alpha.
   */
  private Context mContext;
  private float mBackgroundAlpha = 1.0f;


  public BasePopupWindow(Context context) {
    super(context);
    mContext = context;
  }

  public BasePopupWindow(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }

  public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
  }

  @TargetApi(11)
  public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    mContext = context;
  }

  public BasePopupWindow() {
  }

  public BasePopupWindow(View contentView) {
    super(contentView);
  }

  public BasePopupWindow(int width, int height) {
    super(width, height);
  }

  public BasePopupWindow(View contentView, int width, int height) {
    super(contentView, width, height);
  }

  public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
    super(contentView, width, height, focusable);
  }

  /**
   * WRAP_CONTENT lets the content pick its own size, while MATCH_PARENT and explicit pixel sizes
   * are measured exactly.
   */
  private static int getDropDownMeasureSpecMode(int dim) {
    switch (dim) {
      case ViewGroup.LayoutParams.WRAP_CONTENT: {
        return View.MeasureSpec.UNSPECIFIED;
      }
      case ViewGroup.LayoutParams.MATCH_PARENT: {
        return View.MeasureSpec.EXACTLY;
      }
    }

    return View.MeasureSpec.EXACTLY;
  }

  private static int makeDropDownMeasureSpec(int dim) {
    int mode = getDropDownMeasureSpecMode(dim);
    // Under UNSPECIFIED the size part is ignored, so the negative WRAP_CONTENT value does no harm
    // here.
    int measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(dim), mode);
    return measureSpec;
  }


  public void setBackgroundAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
    mBackgroundAlpha = alpha;
  }

  public void setTranslucentBackground() {
    if (mContext instanceof Activity) {
      Activity activity = (Activity) mContext;
      WindowManager.LayoutParams params = activity.getWindow().getAttributes();
      // This sets the alpha of the whole activity window to the value given to setBackgroundAlpha,
      // so that value must be set before showing.
      params.alpha = mBackgroundAlpha;
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      activity.getWindow().setAttributes(params);
    }
  }

  public void hideTranslucentBackground() {
    if (mContext instanceof Activity) {
      Activity activity = (Activity) mContext;
      WindowManager.LayoutParams params = activity.getWindow().getAttributes();
      // This restores full opacity, but the dim flag added on show stays set.
      params.alpha = 1.0f;
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      activity.getWindow().setAttributes(params);
    }
  }

  public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos) {
    showOnAnchor(anchor, vertPos, horizPos, 0, 0);
  }

  public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos,
      boolean clippingEnabled) {
    showOnAnchor(anchor, vertPos, horizPos, 0, 0, clippingEnabled);
  }

  public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
    showOnAnchor(anchor, vertPos, horizPos, x, y, true);
  }

  /**
   * Displays the popup window on the given anchor, being aligned vertically
   * and horizontally with respect to the specified position modes and adjusted
   * by the specified offsets.
   *
   * @param anchor    The anchor view to place the popup at.
   * @param vertPos   The vertical position mode.
   * @param horizPos  The horizontal position mode.
   * @param x         The horizontal offset, in pixels, to apply to the specified anchor.
   * @param y         The vertical offset, in pixels, to apply to the specified anchor.
   * @param clippable Whether clipping is enabled; if true the popup is shown as a drop-down of the
   *                  anchor, otherwise at a location computed from the anchor's position in its window.
   */
  public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos,
      int x, int y, boolean clippable) {

    // The background is dimmed before anything is shown, and dismiss() undoes it.
    setTranslucentBackground();
    setClippingEnabled(clippable);

    final View contentView = getContentView();
    // The content is measured first because the position modes below need its size before the
    // popup exists.
    contentView.measure(makeDropDownMeasureSpec(getWidth()),
        makeDropDownMeasureSpec(getHeight()));

    int contentViewW = contentView.getMeasuredWidth();
    int contentViewH = contentView.getMeasuredHeight();

    // Without clipping the popup is placed in window coordinates, so the origin is moved to the
    // anchor's bottom-left corner, the same origin showAsDropDown uses.
    if (!clippable) {
      int[] windowEdges = new int[2];
      anchor.getLocationInWindow(windowEdges);
      x += windowEdges[0];
      y += windowEdges[1] + anchor.getHeight();
    }

    // Vertical position modes, relative to the bottom edge of the anchor
    switch (vertPos) {
      // Mode 4 lines up the popup's bottom with the anchor's bottom, 1 puts it fully above, 0
      // centres it on the anchor, 3 lines up the tops, and any other value puts it below. For mode
      // 0 with an anchor 40 tall and content 100 tall, y moves up by 50 + 20 = 70.
      case 4:
        y = y - contentViewH;
        break;
      case 1:
        y = y - (contentViewH + anchor.getHeight());
        break;
      case 0:
        y = y - (contentViewH / 2 + anchor.getHeight() / 2);
        break;
      case 3:
        y = y - anchor.getHeight();
        break;
      default:
        break;
    }

    // Horizontal position modes, relative to the left edge of the anchor
    switch (horizPos) {
      // Mode 1 puts the popup fully left of the anchor, 2 fully right, 0 centres it, 4 lines up
      // the right edges, and any other value lines up the left edges.
      case 1:
        x = x - contentViewW;
        break;
      case 2:
        x = x + anchor.getWidth();
        break;
      case 0:
        x = x + anchor.getWidth() / 2 - contentViewW / 2;
        break;
      case 4:
        x = x - contentViewW + anchor.getWidth();
        break;
      default:
        break;
    }

    if (clippable) {

      PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);

    } else {

      showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);

    }
  }

  /**
   * Every dismissal through this method restores the activity's alpha before closing.
   */
  @Override
  public void dismiss() {
    hideTranslucentBackground();
    super.dismiss();
  }
}
