package area;

import android.graphics.Rect;

/**
 * One region of the region image: its pixel bounds (minX..maxX, minY..maxY, also as rect and
 * left/top/right/bottom), its center and the colour it is filled with (null = not filled).
 */
public class Area {
    public Integer color;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int centerX;
    public int centerY;
    public int radius;
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public boolean filled;
    public Rect rect = new Rect();

    /**
     * Starts the bounds at the area's first pixel.
     */
    public void init(int x, int y) {
        minX = maxX = x;
        minY = maxY = y;
        updateBounds();
    }

    /**
     * Grows the bounds to take in one more pixel of the area.
     */
    public void extend(int x, int y) {
        if (x < minX) minX = x;
        if (x > maxX) maxX = x;
        if (y < minY) minY = y;
        if (y > maxY) maxY = y;
        updateBounds();
    }

    private void updateBounds() {
        left = minX;
        top = minY;
        right = maxX;
        bottom = maxY;
        centerX = (minX + maxX) / 2;
        centerY = (minY + maxY) / 2;
        rect.set(minX, minY, maxX + 1, maxY + 1);
    }
}
