/*
 * Keeps one current brush chosen by an integer type, builds each type's brush from app resources
 * on first use, and caches it in a six-slot array. The manager's color, size and scale are pushed
 * onto whichever brush becomes current. Constructing with non-null Resources installs the type-0
 * brush with the default size and color. setType swaps brushes and notifies listeners, and
 * setColor notifies too, while setSize and setScale only update state.
 */
package app.brush;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.minovex.learn.to.draw.R;

import java.util.ArrayList;
import java.util.List;

import app.brush2.EraserBrush;
import app.brush2.PenBrush;
import app.brush3.DotBrush;
import app.brush3.StampBrush;
import app.brush3.TexturedBrush;

public class BrushManager {
    private AbstractBrush currentBrush;
    private int defaultColor = Color.BLACK;
    private int defaultSize = 12;
    private int brushType = 0;
    private int color = Color.BLACK;


    private int size;
    private int lastBrushType = 0;
    /**
     * One slot per type from 0 to 5, filled on first use and reused afterwards; setType with a
     * type of 6 or more indexes past it and throws ArrayIndexOutOfBoundsException.
     */
    private AbstractBrush[] brushCache = new AbstractBrush[6];
    private float scale = 1f;


    private List<BrushChangeListener> listeners;

    public BrushManager(Resources res) {
        this.listeners = new ArrayList<>();
        if (res != null) {
            initBrush(res);
        }
    }

    /**
     * Unknown types fall through to the pen. Types 1 and 5 both build textured brushes, differing
     * only in bitmap and final integer, and each call decodes a new bitmap.
     */
    private AbstractBrush createBrush(Resources res, int type) {
        switch (type) {
            case 0:
            default:
                return new PenBrush(
                        res.getDimensionPixelSize(R.dimen.brush_width_pen)
                        , res.getDimensionPixelSize(R.dimen.brush_height_pen)
                );
            case 4:
                return new EraserBrush(
                        res.getDimensionPixelSize(R.dimen.brush_width_eraser)
                        , res.getDimensionPixelSize(R.dimen.brush_height_eraser)
                );
            case 1:
                return new TexturedBrush(BitmapFactory.decodeResource(res, R.drawable.brush_texture_pen)
                        , res.getDimensionPixelSize(R.dimen.brush_width_texture)
                        , res.getDimensionPixelSize(R.dimen.brush_height_texture)
                        , 6);
            case 2:
                return new DotBrush(
                        res.getDimensionPixelSize(R.dimen.brush_width_dot)
                        , res.getDimensionPixelSize(R.dimen.brush_height_dot)
                        , 20);
            case 3:
                return new StampBrush(BitmapFactory.decodeResource(res, R.drawable.brush_texture_sticker)
                        , res.getDimensionPixelSize(R.dimen.brush_width_sticker)
                        , res.getDimensionPixelSize(R.dimen.brush_height_sticker)
                        , 6);
            case 5:
                return new TexturedBrush(BitmapFactory.decodeResource(res, R.drawable.brush_texture_pattern)
                        , res.getDimensionPixelSize(R.dimen.brush_width_texture)
                        , res.getDimensionPixelSize(R.dimen.brush_height_texture)
                        , 4);
        }
    }

    private void initBrush(Resources res) {
        if (brushCache[0] == null) {
            brushCache[0] = createBrush(res, 0);
        }
        currentBrush = brushCache[0];
        // Sets the brush directly rather than through setSize, so the size field stays 0 and
        // getSize reports 0 until setSize is called.
        currentBrush.setSize(defaultSize);
        currentBrush.setColor(defaultColor);
    }

    private void notifyListeners() {
        for (BrushChangeListener listener : listeners) {
            listener.onChanged();
        }
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public AbstractBrush getBrush() {
        return currentBrush;
    }

    public int getLastType() {
        return lastBrushType;
    }

    public int getType() {
        return brushType;
    }

    /**
     * Kept in the field so a brush selected later by setType receives the same color.
     */
    public void setColor(int color) {
        this.color = color;

        if (currentBrush != null) currentBrush.setColor(color);

        notifyListeners();
    }

    /**
     * Listeners are not notified; the stored value is reapplied to each brush that setType
     * selects.
     */
    public void setScale(float scale) {
        this.scale = scale;
        if (currentBrush != null) {
            currentBrush.setScale(scale);
        }
    }

    /**
     * Does nothing when the type is unchanged or res is null, so re-selecting the current brush
     * keeps its state and fires no event.
     */
    public void setType(Resources res, int brushType) {
        if (brushType == this.brushType || res == null) {
            return;
        }

        this.brushType = brushType;
        if (brushCache[brushType] == null) {
            brushCache[brushType] = createBrush(res, brushType);
        }

        currentBrush = brushCache[brushType];

        if (currentBrush == null) {
            return;
        }
        // Routed through setSize so an unset size of 0 is replaced by 12 before it reaches the
        // brush.
        setSize(size);
        currentBrush.setColor(color);

        // the eraser (type 4) is not remembered as the last drawing brush
        if (brushType != 4) {
            lastBrushType = brushType;
        }

        currentBrush.setScale(scale);

        notifyListeners();

    }

    /**
     * Any size of 0 or less becomes 12, so setSize(-3) stores 12; the field updates even with no
     * current brush, so the next setType applies it.
     */
    public void setSize(int size) {
        if (size <= 0) {
            size = 12;
        }
        this.size = size;

        if (currentBrush != null) {
            currentBrush.setSize(size);
        }

    }

    public interface BrushChangeListener {
        void onChanged();
    }

}
