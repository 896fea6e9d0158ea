/*
 * Keeps a per-pixel area-id map and a paint layer for a colour-by-number picture, and repaints
 * single areas of it on request. load reads the ids from one bitmap and recycles it, adopts a
 * second bitmap as the paint layer and a third as an edge layer, and builds each area's bounding
 * box while restoring saved colours. processClick maps a tap and a target group to a ColorStep
 * without painting anything. colorRegion, colorRegionAndMark, fillEdge, applyFill, clearFills and
 * brushPaint rewrite pixels of colors or edgeColors inside an area's box, then copy the whole
 * array back to its bitmap. load must run before these calls, and they and load do nothing while
 * enabled is false.
 */
package app.fill;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.minovex.color.fill.FillColorImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import area.Area;
import area.AreaData;
import task.BatchOp;
import task.ClickTask;
import task.ColorStep;
import logging.Logger2;

public final class FillColorFiller {

    /**
     * Sign pairs for the four diagonal directions that findNeighbor samples: (-1,-1), (-1,1),
     * (1,-1) and (1,1).
     */
    private static final int[] directions = {-1, 1};

    /**
     * Fixed by the first setSize call; the arrays that load allocates are width*height long and
     * indexed as width*y + x.
     */
    public int width;
    public int height;
    /**
     * When non-null, applyFill restores an area's pixels from this array instead of painting
     * batchOp.color.
     */
    public int[] defaultColors;
    public int[] colors;
    /**
     * Area id of each pixel, taken from the low 24 bits of the id bitmap's pixel; 0 marks a pixel
     * outside every area.
     */
    public int[] numbers;

    public Bitmap colorBitmap;
    public Bitmap edgeBitmap;
    public int[] edgeColors;

    /**
     * Maps an id to its area, with the area's bounding box and current colour; each load rebuilds
     * it.
     */
    protected SparseArray<Area> areas;

    /**
     * Set by colorRegion, colorRegionAndMark, brushPaint and fillEdge and cleared by load;
     * getState uses it to tell a freshly loaded picture (3) from one painted since (2).
     */
    private boolean hasFilled = false;
    private Set<Integer> selected = new HashSet<>();

    private AreaData.BlockProvider blockProvider;

    /**
     * volatile so that a setEnabled call from another thread is seen by the next painting call.
     */
    private volatile boolean enabled;

    private void setSize(int width, int height) {
        // Both zero means no image yet, so the first size is kept; a later load with other
        // dimensions throws, so one filler serves one image size.
        if (this.width == 0 && this.height == 0) {
            this.width = width;
            this.height = height;
        } else if (this.width != width || this.height != height) {
            throw new RuntimeException("size not match");
        }
    }

    private void fillArea(int color, Area area, int areaId) {
        // The box can contain pixels of neighbouring areas, so only pixels whose id equals areaId
        // are written; for example, a box of x 10..20 and y 30..40 scans 121 pixels but may change
        // fewer.
        for (int y = area.minY; y <= area.maxY; y++) {
            for (int x = area.minX; x <= area.maxX; x++) {
                if (numbers[width * y + x] == areaId) {
                    colors[width * y + x] = color;
                }
            }
        }
    }

    /**
     * Uses the same box scan as fillArea, but each matching pixel gets back its value from
     * defaultColors.
     */
    private void resetArea(Area area, int areaId) {
        for (int y = area.minY; y <= area.maxY; y++) {
            for (int x = area.minX; x <= area.maxX; x++) {
                if (numbers[width * y + x] == areaId) {
                    colors[width * y + x] = defaultColors[width * y + x];
                }
            }
        }
    }

    /**
     * Uses the same box scan as fillArea, but writes to the edge layer array.
     */
    private void fillEdgeArea(int color, Area area, int areaId) {
        for (int y = area.minY; y <= area.maxY; y++) {
            for (int x = area.minX; x <= area.maxX; x++) {
                if (numbers[width * y + x] == areaId) {
                    edgeColors[width * y + x] = color;
                }
            }
        }
    }

    public void applyFill(BatchOp batchOp) {
        // Restores or paints the listed areas without touching area.color or hasFilled; a
        // non-empty areaIds list takes precedence over the single areaId.
        if (!enabled) {
            return;
        }
        if (colorBitmap == null || colorBitmap.isRecycled()) {
            return;
        }
        if (batchOp.areaIds != null && batchOp.areaIds.size() > 0) {
            for (int areaId : batchOp.areaIds) {
                // Ids without an area are skipped, and the rest of the batch still runs.
                Area area = areas.get(areaId);
                if (area == null) {
                    continue;
                }
                if (defaultColors != null) {
                    resetArea(area, areaId);
                } else {
                    if (batchOp.color == null) {
                        // A null colour paints 0, a fully transparent pixel.
                        fillArea(0, area, areaId);
                    } else {
                        fillArea(batchOp.color, area, areaId);
                    }
                }
            }
        } else {
            if (batchOp.areaId != null) {
                int areaId = batchOp.areaId;
                Area area = areas.get(areaId);
                if (area == null) {
                    // Unlike the list branch, an unknown single id returns before the bitmap is
                    // refreshed.
                    return;
                }
                if (defaultColors != null) {
                    resetArea(area, areaId);
                } else {
                    if (batchOp.color == null) {
                        fillArea(0, area, areaId);
                    } else {
                        fillArea(batchOp.color, area, areaId);
                    }
                }
            }
        }

        // This copy is also reached when the op carries no id, so the bitmap is refreshed even
        // when nothing changed.
        colorBitmap.setPixels(colors, 0, width, 0, 0, width, height);
    }

    // Searches outward from (x, y) for the nearest pixel that belongs to one of the target areas
    private ColorStep findNeighbor(int x, int y, int max, Set<Integer> targetAreaIds, int targetColor) {
        // last1 and last2 hold the two most recently seen distinct ids, so repeated ids are not
        // looked up again. Rings run i = 1, 3, 5 and so on below max; with max 20 that gives ten
        // rings of up to eight samples each.
        int last1 = -1, last2 = -1;
        for (int i = 1; i < max; i += 2) {
            if (i > max) {
                return null;
            }
            // i2 is i scaled by sin 45° and truncated: i = 3 gives 2 and i = 1 gives 0. Each ring
            // therefore also samples a nearer diagonal point, and at i = 1 that point is (x, y)
            // itself.
            int i2 = (int) (i * Math.sin(Math.toRadians(45)));
            for (int dx : directions) {
                for (int dy : directions) {
                    // The first sample is the corner at offset (±i, ±i); points that fall off the
                    // image are skipped.
                    int tempX = x + dx * i;
                    int tempY = y + dy * i;
                    if (tempX >= 0 && tempY >= 0 && tempX < width && tempY < height) {
                        int tempId = getNumber(tempX, tempY);
                        if (last1 != tempId && last2 != tempId) {
                            // The first sample whose id is a target wins, so earlier rings take
                            // precedence, and the step carries the requested colour.
                            if (targetAreaIds.contains(tempId)) {
                                return new ColorStep(tempId, targetColor);
                            }
                            last2 = last1;
                            last1 = tempId;
                        }
                    }

                    tempX = x + dx * i2;
                    tempY = y + dy * i2;
                    if (tempX >= 0 && tempY >= 0 && tempX < width && tempY < height) {
                        int tempId = getNumber(tempX, tempY);
                        // A repeat of a recently seen id is skipped before the target lookup.
                        if (last1 == tempId || last2 == tempId) {
                            continue;
                        }
                        if (targetAreaIds.contains(tempId)) {
                            return new ColorStep(tempId, targetColor);
                        }
                        last2 = last1;
                        last1 = tempId;
                    }
                }
            }
        }
        // null means no target id lay on any sampled point.
        return null;
    }

    public boolean colorRegion(ColorStep step) {
        // Returns true only when the area's colour actually changes; the new colour is stored in
        // area.color before the pixels are painted.
        if (!enabled) {
            return false;
        }
        if (colorBitmap == null || colorBitmap.isRecycled()) {
            return false;
        }
        int areaId = step.areaId;
        Integer color = step.color;
        Area area = areas.get(areaId);
        if (area == null) {
            return false;
        }

        // Clearing an area that is already empty, or setting the colour it already has, is a no-op
        // and reports false.
        if (area.color == null && color == null) {
            return false;
        }
        if (area.color != null && area.color.equals(color)) {
            return false;
        }
        area.color = color;
        if (color == null) {
            // A null colour clears the area to 0, which is transparent.
            fillArea(0, area, areaId);
        } else {
            fillArea(color, area, areaId);
        }

        colorBitmap.setPixels(colors, 0, width, 0, 0, width, height);

        hasFilled = true;
        return true;
    }

    // 画笔填色
    public boolean brushPaint(int numberId, Integer color, Area area) {
        // Paints only the pixels of numberId that fall inside a disk derived from area's box, and
        // leaves area.color unchanged.
        if (!enabled) {
            return false;
        }
        if (colorBitmap == null || colorBitmap.isRecycled()) {
            return false;
        }
        if (area == null) {
            return false;
        }
        // When both the colour and area.color are null there is nothing to paint; otherwise a null
        // colour paints 0.
        if (area.color == null && color == null) {
            return false;
        }
        if (color == null) {
            color = 0;
        }
        // The radius is half the box width, and the centre sits one radius in from maxX and maxY.
        // For example, box x 10..20 and y 30..40 gives radius 5 and centre (15, 35).
        int radius = (area.maxX - area.minX) / 2;
        int cx = area.maxX - radius;
        int cy = area.maxY - radius;
        for (int y = area.minY; y <= area.maxY; y++) {
            for (int x = area.minX; x <= area.maxX; x++) {
                int index = width * y + x;
                if (index >= 0 && index <= width * height) {
                    if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                        try {
                            if (numbers[index] == numberId) {
                                colors[index] = color;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        colorBitmap.setPixels(colors, 0, width, 0, 0, width, height);
        hasFilled = true;
        return true;
    }


    public boolean fillEdgeAndSave(ColorStep step) {
        // Stores the colour in the area as well as drawing the edge layer.
        return fillEdge(step, true);
    }

    // 描边绘制
    public boolean fillEdge(ColorStep step, boolean needSave) {
        // Unlike colorRegion, this saves the area's colour only when needSave is true, yet its
        // no-op checks still compare against area.color.
        if (!enabled) {
            return false;
        }
        if (edgeBitmap == null || edgeBitmap.isRecycled()) {
            return false;
        }
        int areaId = step.areaId;
        Integer color = step.color;
        Area area = areas.get(areaId);
        if (area == null) {
            return false;
        }

        if (area.color == null && color == null) {
            return false;
        }
        if (area.color != null && area.color.equals(color)) {
            return false;
        }
        if (needSave) {
            area.color = color;
        }

        // The edge layer is wiped to transparent white first, so it shows only the area drawn by
        // this call.
        Arrays.fill(edgeColors, 0x00ffffff);

        // Pixels outside the area keep the wiped value; a null colour writes 0.
        fillEdgeArea(color == null ? 0 : color, area, areaId);

        edgeBitmap.setPixels(edgeColors, 0, width, 0, 0, width, height);

        hasFilled = true;
        return true;
    }

    /**
     * Resets each listed area that is not in exclude to opaque white (-1 is 0xFFFFFFFF) and
     * forgets its colour; hasFilled stays as it was.
     */
    public boolean clearFills(Set<Integer> exclude, List<BatchOp> colorSteps) {
        if (!enabled) {
            return false;
        }
        boolean changed = false;
        if (colorBitmap == null || colorBitmap.isRecycled()) {
            return false;
        }
        for (BatchOp step : colorSteps) {
            // Steps without an areaId are skipped; their areaIds lists are not read here.
            if (step == null || step.areaId == null) {
                continue;
            }
            int areaId = step.areaId;
            if (exclude.contains(areaId)) {
                continue;
            }
            Area area = areas.get(areaId);
            if (area == null) {
                continue;
            }
            area.color = null;
            fillArea(-1, area, areaId);
            changed = true;
        }
        // The bitmap is updated only when at least one area was reset, and the return value
        // reports that.
        if (changed) {
            colorBitmap.setPixels(colors, 0, width, 0, 0, width, height);
        }
        return changed;
    }

    /**
     * Works like colorRegion, except that a step carrying the area's current colour is still
     * applied, repaints the pixels and returns true.
     */
    public boolean colorRegionAndMark(ColorStep step) {
        if (!enabled) {
            return false;
        }
        if (colorBitmap == null || colorBitmap.isRecycled()) {
            return false;
        }
        int areaId = step.areaId;
        Integer color = step.color;
        Area area = areas.get(areaId);
        if (area == null) {
            return false;
        }
        if (area.color == null && color == null) {
            return false;
        }
        area.color = color;
        if (color == null) {
            fillArea(0, area, areaId);
        } else {
            fillArea(color, area, areaId);
        }

        colorBitmap.setPixels(colors, 0, width, 0, 0, width, height);

        hasFilled = true;
        return true;
    }

    /**
     * Elements come back in the order of ids, with null for ids that have no area; a null element
     * in ids fails when it is unboxed for getArea's int parameter.
     */
    public List<Area> getAreas(Integer[] ids) {
        List<Area> result = new ArrayList<>(ids.length);
        for (Integer id : ids) {
            result.add(getArea(id));
        }
        return result;
    }

    public Area getArea(int areaId) {
        return areas.get(areaId);
    }

    public HashMap<Integer, Area> getAreaMap() {
        // Returns a new map, but its values are the same Area objects, so changing one changes
        // this filler's state.
        HashMap<Integer, Area> areaMap = new HashMap<>();
        for (int i = 0, count = areas.size(); i < count; i++) {
            areaMap.put(areas.keyAt(i), areas.valueAt(i));
        }
        return areaMap;
    }

    /**
     * Returns 1 when every pixel of colors is 0 (also for an empty array), 3 when some pixel is
     * set but no painting call has run since load, and 2 otherwise.
     */
    public int getState() {
        boolean empty = true;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != 0) {
                empty = false;
                break;
            }
        }

        if (empty) {
            return 1;
        } else if (!hasFilled) {
            return 3;
        }
        return 2;
    }

    public Bitmap getBitmap() {
        return colorBitmap;
    }

    /**
     * Does no bounds check: processClick tests inBounds first, and findNeighbor tests each
     * coordinate before calling it.
     */
    public int getNumber(int x, int y) {
        return numbers[width * y + x];
    }

    // 设置分组模块
    public void setBlockProvider(AreaData.BlockProvider provider) {
        // processClick returns null until a provider is set.
        blockProvider = provider;
    }

    // 加载图片信息
    public void load(Bitmap world, Bitmap world2, Bitmap world3, HashMap<Integer, Area> areas) {
        if (!enabled) {
            return;
        }
        // The id bitmap and the paint bitmap are both required and must match in size; a null one
        // throws NullPointerException through throw null.
        if (world == null || world2 == null) {
            throw null;
        }
        if (world.isRecycled() || world2.isRecycled()) {
            throw new RuntimeException("calculateBitmap or editableBitmap recycled");
        }
        if (world.getWidth() != world2.getWidth() || world.getHeight() != world2.getHeight()) {
            throw new RuntimeException("calculateBitmap and editableBitmap size is different");
        }
        setSize(world.getWidth(), world.getHeight());
        numbers = new int[width * height];
        world.getPixels(numbers, 0, width, 0, 0, width, height);
        // The id bitmap is recycled once its pixels are copied, so the caller must not use it
        // afterwards.
        world.recycle();

        // The paint bitmap is kept rather than copied, so later setPixels calls write into the
        // caller's bitmap.
        colorBitmap = world2;
        colors = new int[width * height];
        colorBitmap.getPixels(colors, 0, width, 0, 0, width, height);

        edgeBitmap = world3;
        edgeColors = new int[width * height];
        edgeBitmap.getPixels(edgeColors, 0, width, 0, 0, width, height);

        hasFilled = false;
        this.areas = new SparseArray<>();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = width * y + x;
                // Dropping the alpha byte lets ids compare as plain 24-bit numbers; for example,
                // opaque 0xFF000005 becomes 5.
                numbers[index] = numbers[index] & 0xffffff;
                // Transparent, black and hint-colour pixels start as white, and the saved area
                // colours below override this.
                if (colors[index] == 0 || colors[index] == Color.BLACK || colors[index] == FillColorImageView.hintColor) {
                    colors[index] = Color.WHITE;
                }
                int areaId = numbers[index];
                // Id 0 is background and gets no Area.
                if (areaId > 0) {
                    Area area = this.areas.get(areaId);
                    if (area == null) {
                        area = new Area();
                        // carry over the colour saved for this area
                        if (areas != null && areas.get(areaId) != null && areas.get(areaId).color != null) {
                            area.color = areas.get(areaId).color;
                        }
                        // init starts the bounding box at the first pixel met in row-major order
                        // and extend grows it, so the box is final only after the full scan.
                        area.init(x, y);
                        if (area.color != null) {
                            this.colors[index] = area.color;
                        }
                        this.areas.put(areaId, area);
                    } else {
                        if (area.color != null) {
                            this.colors[index] = area.color;
                        }
                        area.extend(x, y);
                    }
                }
            }
        }

        // A single copy after the scan pushes the whitened and restored colours to the paint
        // bitmap.
        colorBitmap.setPixels(colors, 0, width, 0, 0, width, height);
    }

    // 一次填色任务
    public ColorStep processClick(ClickTask clickTask) {
        // Picks the area a tap should colour without painting it. It returns the tapped area if
        // that area belongs to group clickTask.number and lacks the colour; otherwise it returns
        // the nearest such area within the 20-pixel search, or null.
        if (blockProvider == null) {
            return null;
        }
        int x = clickTask.x;
        int y = clickTask.y;
        Logger2.i("FillColorFiller", "processColorByNumber", x + "," + y);
        // Taps out of range return null before getNumber indexes the array.
        if (!inBounds(x, y)) {
            return null;
        }

        int foundNumber = getNumber(clickTask.x, clickTask.y);
        Logger2.i("FillColorFiller", "clicked number = " + foundNumber);
        Area area = areas.get(foundNumber);
        Logger2.i("FillColorFiller", "area=" + new Gson().toJson(area));
        Logger2.i("FillColorFiller", "block=" + blockProvider.getBlock(foundNumber));
        int group = clickTask.number;
        Set<Integer> ids = blockProvider.getAreaIds(group);
        int color = clickTask.color;

        Set<Integer> workIds = new HashSet<>();
        for (int id : ids) {
            Area targetArea = areas.get(id);
            if (targetArea == null) {
                continue;
            }
            // 如果颜颜色已经一致了，就不用填了
            if (targetArea.color == null || color != (int) targetArea.color) {
                // A tap inside a qualifying area returns at once, before the rest of the group is
                // collected.
                if (foundNumber == id) {
                    return new ColorStep(id, color);
                }
                // Areas that already have the colour are left out, so the neighbour search cannot
                // pick them.
                workIds.add(id);
            }
        }

        // 找附近可以用的颜色
        return findNeighbor(x, y, 20, workIds, color);
    }

    public void setEnabled(boolean enable) {
        // Takes effect on the next call; a call that has already passed its check runs to the end.
        enabled = enable;
    }

    public boolean inBounds(int x, int y) {
        // Tests only the flattened index against colors, so load must have run first.
        int index = y * width + x;
        return index >= 0 && index < colors.length;
    }
}
