package touch;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.minovex.color.fill.FillColorImageView;

/**
 * Watches the touches of a FillColorImageView and turns a single tap, while a number is selected,
 * into a fill at the tapped image point.
 */
public class TouchHandler {

    private final GestureDetector detector;

    public TouchHandler(final View view) {
        detector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!(view instanceof FillColorImageView)) {
                    return false;
                }
                FillColorImageView imageView = (FillColorImageView) view;
                if (imageView.getSelectedBlockNo() == null) {
                    return false;
                }
                PointF point = imageView.viewToSourceCoord(e.getX(), e.getY());
                return imageView.clickAt((int) point.x, (int) point.y);
            }
        });
    }

    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
