/*
 * Moves a view by setting its translation as touch events arrive at onTouchEvent. A press stores
 * the finger's screen position and the view's translation, and each move adds the finger's travel
 * to that stored translation. Lift or cancel starts the rebound animation when it is on. These
 * stored fields tie the calls together, so a gesture has to begin with a press.
 */
package draghelper;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import android.content.Context;

/**
 * Lets the user drag a view around with a finger; when rebound is on, the view springs back to
 * where it started once the finger lifts.
 */
public class DragHelper {

    private final View view;
    private boolean rebound = true;
    private long reboundDuration = 300;
    private OvershootInterpolator reboundInterpolator = new OvershootInterpolator();
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;

    public DragHelper(Context context, View view) {
        this.view = view;
    }

    public boolean isRebound() {
        return rebound;
    }

    public void setRebound(boolean rebound) {
        this.rebound = rebound;
    }

    public long getReboundDuration() {
        return reboundDuration;
    }

    public void setReboundDuration(long reboundDuration) {
        this.reboundDuration = reboundDuration;
    }

    public OvershootInterpolator getReboundInterpolator() {
        return reboundInterpolator;
    }

    public void setReboundInterpolator(OvershootInterpolator reboundInterpolator) {
        this.reboundInterpolator = reboundInterpolator;
    }

    /**
     * Lets every event through to the view's children.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        return true;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a rebound that is still running, so the drag starts from wherever the
                // animation left the view and is not pulled back while dragging.
                view.animate().cancel();
                // Raw coordinates are on the screen, so moving the view does not shift the
                // reference. For example, a press at (100, 200) with translation (10, 0) followed
                // by a move to (130, 180) gives a translation of (40, -20).
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                return true;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(startTranslationX + event.getRawX() - downX);
                view.setTranslationY(startTranslationY + event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The rebound target is translation 0, the view's laid-out position, not the
                // translation it had when this press began.
                if (rebound) {
                    view.animate()
                            .translationX(0)
                            .translationY(0)
                            .setDuration(reboundDuration)
                            .setInterpolator(reboundInterpolator)
                            .start();
                }
                return true;
            default:
                return false;
        }
    }
}
