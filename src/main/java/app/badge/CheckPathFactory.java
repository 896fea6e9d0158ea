package app.badge;

import android.graphics.Path;

public class CheckPathFactory {
    // Check mark made of three points, offset by width + height.
    public static Path buildCheckPath(int width, int height) {
        Path path=new Path();
        // With width 10 and height 20, the points are (26.5, 33), then (29.5, 34), then (35,
        // 27.5).
        path.moveTo((float) (width+height-width*0.35), (float) ((width+height)*1.1));
        path.lineTo((float) (width+height-width*0.05), (float) (width+height+width*0.4));
        path.lineTo((float) (width+height+width*0.5), (float) (width+height-width*0.25));
        return path;
    }
}
