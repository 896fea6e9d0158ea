/*
 * Forwards GestureDetector callbacks to a GestureCallback. Any call with a null MotionEvent is
 * dropped: boolean callbacks return false, so the event is reported as not handled, and void
 * callbacks just return. The callback is called without a null check, so it must be supplied.
 */
package ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import touch.GestureCallback;

public class GestureForwarder implements GestureDetector.OnGestureListener {
    private GestureCallback listener;

    public GestureForwarder(GestureCallback listener){
          this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if(e == null){
            return false;
        }
        return listener.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Both the start and current events must be present before the fling is forwarded.
        if(e1 == null || e2 == null){
            return false;
        }
        return listener.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if(e == null){
            return ;
        }
        listener.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A scroll is forwarded only when both events exist; otherwise it reports not handled.
        if(e1 == null || e2 == null){
            return false;
        }
        return listener.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        if(e == null){
            return ;
        }
        listener.onShowPress(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(e == null){
            return false;
        }
        return listener.onSingleTapUp(e);
    }
}
