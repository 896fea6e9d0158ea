/*
 * A zoomable paint-by-number canvas view that turns number selection, taps and fill steps into ops
 * queued on a FillColorMachine, and draws the result. setupEditor must run first: it builds the
 * machine, the shader bitmap behind fillPaint and the AreaData that records which areas carry
 * which number and which are done. Many getters return -1, 0 or null until then. Fill results come
 * back as UiHandler messages to onFillDone, which marks areas done so drawNumbers stops labelling
 * them. drawAreas paints a background square, the growing or pulsing hint shapes, then the edit
 * bitmap, and drawNumbers adds labels for unfilled centers.
 */
package com.minovex.color.fill;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import area.Area;
import area.AreaData;
import area.AreaInfo;
import com.minovex.color.fill.view.gestures.GestureImageView;
import com.minovex.color.fill.view.gestures.ImageSourceFactory;
import app.fill.FillColorFiller;
import image.BitmapImageSource;
import image.ColorOriginImage;
import logging.Logger2;
import fill.machine.FillColorMachine;
import task.BatchOp;
import task.ClearOp;
import task.ClickTask;
import task.ColorStep;
import touch.TouchHandler;

public class FillColorImageView extends GestureImageView {

  /**
   * Static, so setHintColor on any instance changes the color of every BatchOp enqueued afterwards
   * by all instances.
   */
  public static int hintColor = Color.parseColor("#00000000");
  /**
   * Guards creation and release of machine, so setupEditor and releaseMachine cannot interleave.
   */
  private final Object lock = new Object();
  public Paint backgroundPaint;
  /**
   * Off by default; drawNumbers paints nothing until this is set to true.
   */
  public boolean numbersVisible;
  public ValueAnimator hintAnimator;
  public Integer selectedNumber;
  private boolean touchEnabled = true;
  private FillColorMachine machine;
  private Bitmap editBitmap;
  private Bitmap shaderBitmap;
  private AreaData areaData;
  private int maxTextSize;
  private int minTextSize;
  private int smallTextSize;
  /**
   * Pixel width of the text "99" at each text size from minTextSize to maxTextSize, indexed by
   * size minus minTextSize.
   */
  private int[] numberWidths;
  private Paint fillPaint;
  private Paint textPaint;
  private Paint hintPaint;
  private TouchHandler touchHandler;
  /**
   * Kept after clearSelection nulls selectedNumber, so the next different selection can still
   * enqueue a ClearOp for it.
   */
  private Integer lastSelectedNumber;
  /**
   * Scratch arrays reused by drawNumbers for every center, together with mappedPoints, so a frame
   * allocates nothing per label.
   */
  private float[] matrixValues = new float[9];
  private float[] sourcePoints = new float[2];

  // 高性能模式：触摸时不绘制数字
  private boolean highPerformanceMode = false;
  /**
   * Set on ACTION_DOWN and cleared after ACTION_UP, only while highPerformanceMode is on;
   * drawNumbers skips all labels while it is true.
   */
  private boolean touching;
  /**
   * -1 until setImageSource receives a BitmapImageSource, which sets it to 1.
   */
  private int originStyle = -1;
  // 已提交的填色任务 id，避免重复提交
  private volatile HashSet<Integer> pendingTaskIds = new HashSet<>();
  private RectF backgroundRect;
  //添加提示区域
  private List<Area> hintAreas = new ArrayList<>();
  private float[] mappedPoints = new float[2];
  private RectF hintRect;
  /**
   * Read once at construction and used as the visible bounds when drawNumbers culls labels.
   */
  private int screenWidth = DisplayUtil.getScreenWidth(getContext());
  private int screenHeight = DisplayUtil.getScreenHeight(getContext());
  private UiHandler uiHandler;
  private Integer color;
  private final RectF tempRect = new RectF();

  public FillColorImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Queues a ClearOp over the areas recorded in progress for this number; does nothing without a
   * machine or a number.
   */
  private void clearNumber(Integer nextNumber) {
    if (machine == null) {
      return;
    }
    if (nextNumber == null) {
      return;
    }
    Set<Integer> areaIds = areaData.getProgress().getAreas(nextNumber);
    ClearOp clearOp = new ClearOp();
    clearOp.areaIds = areaIds;
    machine.enqueue(clearOp);
  }

  /**
   * Queues one BatchOp painting, in the current hintColor, the areas of a number that are not yet
   * filled. Filled ids are removed through the iterator of the set passed in, so the caller's set
   * itself shrinks. A null or empty set queues nothing, but a set emptied by the filtering is
   * still queued.
   */
  private void fillBlocks(int number, Set<Integer> areaIds) {
    if (areaIds == null || areaIds.isEmpty()) {
      return;
    }
    BatchOp fill = new BatchOp();
    for (Iterator<Integer> iterator = areaIds.iterator(); iterator.hasNext(); ) {
      int areaId = iterator.next();
      // 如果已经填充则移除
      if (isBlockFilled(number, areaId)) {
        iterator.remove();
      }

    }
    fill.color = hintColor;
    fill.number = number;
    fill.areaIds = areaIds;
    if (machine != null) {
      machine.enqueue(fill);
    }


  }

  /**
   * Zoom ceiling: 3.0 in high quality mode, 5.4 otherwise.
   */
  private void updateMaxScale() {
    float maxScale = RenderConfig.isHighQuality() ? 3.0f : 5.4f;
    setMaxScale(maxScale);
  }

  /**
   * Ratio of the edit bitmap width to the default size, doubled in normal mode: a 1024 wide bitmap
   * with the 1024 default gives 2 in normal mode and 1 in high quality. Returns 1 without a usable
   * bitmap.
   */
  private float getMultiple() {
    if (editBitmap == null || editBitmap.isRecycled()) {
      return 1;
    }

    if (RenderConfig.isHighQuality()) {
      return editBitmap.getWidth() * 1.0f / RenderConfig.getDefaultSize();
    } else {
      return editBitmap.getWidth() * 2.0f / RenderConfig.getDefaultSize();
    }
  }

  /**
   * Called once from the constructor; creates the paints, the touch and UI handlers and the
   * pulsing hint animator, none of which depend on editor setup.
   */
  private void init() {
    touchHandler = new TouchHandler(this);
    setDoubleTapEnabled(false);
    uiHandler = new UiHandler(this);
    textPaint = new Paint();
    textPaint.setAntiAlias(true);

    hintPaint = new Paint();
    hintPaint.setAntiAlias(true);
    fillPaint = new Paint();
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(Color.WHITE);
    backgroundPaint = new Paint();
    backgroundPaint.setColor(Color.parseColor("#B8B8B8"));
    backgroundPaint.setAntiAlias(true);
    backgroundRect = new RectF();
    hintRect = new RectF();

    // Seven keyframes over 2400 ms make six 400 ms segments, so the hint alpha rises and falls
    // three times.
    hintAnimator = ValueAnimator.ofInt(1, 255, 1, 255, 1, 255, 1);
    hintAnimator.setInterpolator(new LinearInterpolator());
    hintAnimator.setDuration(2400);
    hintAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        hintPaint.setAlpha(animatedValue);
        // Each alpha step requests a redraw so drawAreas repaints the hint shapes with the new
        // alpha.
        postInvalidate();
      }
    });

    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {

        // Also reached on cancel, since cancelling an Animator ends it; either way the hint shapes
        // vanish once pulsing stops.
        if (hintAreas != null) {
          hintAreas.clear();
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }
    };
    hintAnimator.addListener(animatorListener);
  }

  /**
   * Shapes added here are drawn by drawAreas with hintPaint until the animator ends or a fill
   * animation replaces them.
   */
  public void addHintArea(Area area) {
    hintAreas.add(area);
  }

  private void measureNumberWidths() {
    // One slot per integer size; at density 3, sizes 30 to 60 give 31 entries.
    int length = maxTextSize - minTextSize + 1;
    numberWidths = new int[length];
    for (int i = 0; i < length; i++) {
      int textSize = minTextSize + i;
      textPaint.setTextSize(textSize);
      numberWidths[i] = (int) textPaint.measureText(99 + "");
    }

  }

  /**
   * When switching numbers, first queues a clear of the previous number's highlight, then queues a
   * hint fill over all areas configured for the new one.
   */
  private void setDrawHintArea2(Integer number) {

    if (number == null) {
      return;
    }
    if (lastSelectedNumber != null && !lastSelectedNumber.equals(number)) {
      clearSelection();
    }
    Set<Integer> hintAreas2 = areaData.getConfig().getAreaIds(number);
    fillBlocks(number, hintAreas2);
  }

  /**
   * Posted after ACTION_UP, so labels come back on the next draw.
   */
  private void resetTouching() {
    touching = false;
    if (highPerformanceMode) {
      postInvalidate();
    }
  }

  /**
   * Shares lock with setupEditor; once the machine is stopped and nulled, setupEditor can build a
   * new one.
   */
  public void releaseMachine() {
    synchronized (lock) {
      if (machine != null) {
        machine.stop();
        machine = null;
      }
    }
  }

  /**
   * Grows the hint square around the tap center: with centerX 100 and a value of 30 it spans 70 to
   * 130, and a corner radius equal to the half side makes drawRoundRect paint a circle.
   */
  private void updateHintArea(FillAnimator The, ValueAnimator ValueA) {
    int currentValue = (int) ValueA.getAnimatedValue();
    The.currentValue = currentValue;
    The.area.radius = currentValue;
    The.area.left = The.centerX - currentValue;
    The.area.right = The.centerX + currentValue;
    The.area.top = The.centerY - currentValue;
    The.area.bottom = The.centerY + currentValue;
    postInvalidate();
  }

  private void removeHintArea(FillAnimator The) {
    hintAreas.remove(The.area);
  }

  /**
   * Posts to the view's message queue, where drawAreas reads hintAreas. originX holds the area id
   * given to FillAnimator, so removing it lets enqueueFill accept that area again.
   */
  private void removeHintAreaLater(FillAnimator The, boolean success) {
    post(() -> {
      removeHintArea(The);
      pendingTaskIds.remove(The.originX);
    });
  }

  /**
   * Hands the step to the machine; whichever way it completes, the callback removes the hint shape
   * and the pending id.
   */
  private void submitFillTask(ColorStep taskStep, FillAnimator The) {
    if (machine != null) {
      machine.submitFill(taskStep, success -> removeHintAreaLater(The, success));
    }
  }

  /**
   * Shows a shape growing from startValue to endValue over 150 ms at the tap center and submits
   * the fill 100 ms in, so the fill is queued before the animation ends.
   */
  private void startFillAnimation(ColorStep taskStep, int startValue, int endValue, int centerX,
      int centerY) {
    FillAnimator The = new FillAnimator(taskStep.areaId, taskStep.color, startValue, endValue,
        centerX, centerY);
    // Cancelling the hint animator runs its end listener, which clears hintAreas, so the new shape
    // must be added only after stopHintAnimation.
    hintAreas.clear();
    stopHintAnimation();
    hintAreas.add(The.area);

    The.addUpdateListener(ValueA -> updateHintArea(The, ValueA));
    The.setDuration(150);
    The.start();
    postDelayed(() -> submitFillTask(taskStep, The), 100);

  }

  /**
   * Leaves hintPaint fully opaque so later fill shapes are not drawn at a leftover pulse alpha.
   */
  public void stopHintAnimation() {
    if (hintPaint != null) {
      hintPaint.setAlpha(255);
    }
    if (hintAnimator != null && hintAnimator.isRunning()) {
      hintAnimator.cancel();
    }
  }

  /**
   * Queued only when a machine exists and is idle; false tells the caller the tap was dropped.
   * selectedNumber must be non-null here, since it is unboxed to int.
   */
  public boolean clickAt(int tx, int ty) {
    Logger2.debug("FillColorImageView","Click " + tx + "," + ty);
    int number = selectedNumber;
    ClickTask clickTask = new ClickTask();
    clickTask.number = number;
    clickTask.color = color;
    clickTask.x = tx;
    clickTask.y = ty;
    if (machine != null) {
      if (machine.isIdle()) {
        machine.enqueue(clickTask);
        return true;
      } else {
        Logger2.info("FillColorImageView","try fill color when mMachine is busy");
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Ignores a repeat of the current selection, and a null while nothing is selected.
   */
  public void selectNumber(Integer nextNumber, int color2) {
    if (areaData == null) {
      return;
    }
    if (selectedNumber == null) {
      if (nextNumber == null) {
        return;
      }
    } else {
      if (selectedNumber.equals(nextNumber)) {
        return;
      }
    }

    this.color = color2;
    // Runs before the fields change because setDrawHintArea2 compares against the previous
    // lastSelectedNumber.
    setDrawHintArea2(nextNumber);
    selectedNumber = nextNumber;
    lastSelectedNumber = selectedNumber;
  }

  public void enqueueFill(ColorStep taskStep, int startValue, int endValue, int centerX,
      int centerY) {

    // An area id still pending is dropped, so repeated calls for one area start only one animation.
    if (pendingTaskIds.contains(taskStep.areaId)) {
      return;
    }
    pendingTaskIds.add(taskStep.areaId);
    // Deferred to the view's message queue so the animation and the hintAreas changes happen on
    // the view's thread.
    post(() -> startFillAnimationDelayed(taskStep, startValue, endValue, centerX, centerY));
  }

  private void startFillAnimationDelayed(ColorStep taskStep, int startValue, int endValue,
      int centerX, int centerY) {
    startFillAnimation(taskStep, startValue, endValue, centerX, centerY);
  }

  /**
   * ValueAnimator carrying the shape it resizes; originX holds the area id and originY the color,
   * as passed by startFillAnimation.
   */
  private static class FillAnimator extends ValueAnimator {

    public int originX;
    public int originY;
    public int currentValue;
    public int targetValue;
    public int centerX;
    public int centerY;
    public Area area;

    public FillAnimator(int oX, int oY, int startValue, int endValue, int centerX,
        int centerY) {
      setIntValues(startValue, endValue);
      this.originX = oX;
      this.originY = oY;
      this.currentValue = startValue;
      this.targetValue = endValue;
      this.centerX = centerX;
      this.centerY = centerY;
      // The shape starts as a point at the center; updateHintArea widens it on each frame.
      area = new Area();
      area.color = oY;
      area.left = centerX;
      area.right = centerX;
      area.top = centerY;
      area.bottom = centerY;
      area.centerX = centerX;
      area.centerY = centerY;
    }
  }

  @Override
  public void recycle() {
    super.recycle();
    releaseMachine();
  }

  /**
   * With touch disabled every event is refused and reaches neither touchHandler nor the base view.
   * Otherwise touchHandler sees each event before the base gesture handling.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (!touchEnabled) {
      return false;
    }

    touchHandler.onTouch(this, ev);

    if (highPerformanceMode) {
      if (ev.getAction() == MotionEvent.ACTION_UP) {
        // Reset goes through uiHandler, so it runs after this event has been dispatched.
        uiHandler.post(() -> resetTouching());
      } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        touching = true;

      }

    }

    return super.dispatchTouchEvent(ev);
  }

  public HashMap<Integer, Area> getAreaMap() {
    return machine.getColorMap();
  }

  /**
   * Scale that maps the edit bitmap's width onto getSWidth; falls back to the base class without a
   * live bitmap.
   */
  protected float getBaseScale() {
    if (editBitmap != null && !editBitmap.isRecycled() && getSWidth() > 0) {
      return getSWidth() / editBitmap.getWidth();
    } else {
      return super.getBaseScale();
    }

  }

  protected int getBaseSize() {
    if (editBitmap == null || editBitmap.isRecycled()) {
      return super.getBaseSize();
    } else {
      return editBitmap.getWidth();
    }
  }

  /**
   * -1 means setupEditor has not built area data; getCenterCount, getFillCompleteBlockCount and
   * getBlockFillState return -1 the same way.
   */
  public int getBlockCount() {
    if (areaData == null) {
      return -1;
    }

    return areaData.getConfig().getBlockCount();

  }

  public int getCenterCount() {
    if (areaData == null) {
      return -1;
    }

    return areaData.getConfig().getCenterCount();

  }

  public int getColor() {
    return color;
  }

  /**
   * Operations still queued in the machine; 0 without one.
   */
  public int getCurrentQueenSize() {
    if (machine == null) {
      return 0;
    }
    return machine.queueSize();
  }

  /**
   * Returns 1024 when no usable edit bitmap exists, as getEditWidth does.
   */
  public int getEditHeight() {
    if (editBitmap == null || editBitmap.isRecycled()) {
      return 1024;
    } else {
      return editBitmap.getHeight();
    }
  }

  /**
   * The machine's count, or -1 before setupEditor.
   */
  public int getEditState() {
    return hasMachine() ? machine.getCount() : -1;
  }

  public int getEditWidth() {
    if (editBitmap == null || editBitmap.isRecycled()) {
      return 1024;
    } else {
      return editBitmap.getWidth();
    }
  }

  public Bitmap getEditedBitmap() {
    if (machine != null) {
      return machine.getBitmap();
    }
    return null;
  }

  public List<ColorStep> getExecutedTask() {
    return hasMachine() ? machine.getCompleted() : null;
  }

  public int getExecutedTaskSize() {
    return machine != null && machine.getCompleted() != null ? machine
        .getCompleted().size() : 0;
  }

  public int getFillCompleteBlockCount() {
    if (areaData == null) {
      return -1;
    }

    return areaData.getProgress().getCompleteCount();

  }

  public int[] getFillCompleteBlocks() {
    if (areaData == null) {
      return null;
    }

    return areaData.getProgress().getCompleteBlocks();

  }

  public FillColorMachine getMachine() {
    return machine;
  }

  public int getNumber() {
    return selectedNumber;
  }

  public int getOriginStyle() {
    return originStyle;
  }

  public Integer getSelectedBlockNo() {
    return selectedNumber;
  }

  /**
   * Queues a clear for the last selected number and drops the selection, but keeps
   * lastSelectedNumber.
   */
  public void clearSelection() {
    if (lastSelectedNumber != null) {
      clearNumber(lastSelectedNumber);
      selectedNumber = null;
    }
  }

  public int getBlockFillState(int blockNo) {
    if (areaData == null) {
      return -1;
    }

    return areaData.getProgress().getBlockState(blockNo);
  }

  /**
   * Resolves the configured area ids of a number to Area objects through the filler; null without
   * a machine, a filler or any ids.
   */
  public List<Area> getAreasForNumber(int number) {
    if (machine == null || machine.getMachine() == null) {
      return null;
    }
    FillColorFiller colorMachine = machine.getMachine();
    Set<Integer> areaIds = areaData.getConfig().getAreaIds(number);
    if (areaIds != null && areaIds.size() > 0) {
      return colorMachine.getAreas(areaIds.toArray(new Integer[0]));
    }
    return null;
  }

  /**
   * Called from UiHandler for message 3: records the center as filled under its block, marks its
   * AreaInfo so drawNumbers skips its label, lets the config count the block, then redraws.
   */
  public void onFillDone(int blockNo, int centerNo) {


    Logger2.debug("FillColorImageView","fill done callback:," + blockNo + "," + centerNo);
    Set<Integer> filled = areaData.getProgress().getFilledAreas(blockNo);
    filled.add(centerNo);
    AreaInfo area = areaData.getConfig().getCenter(centerNo);
    area.filled = true;
    areaData.getConfig().onAreaFilled(blockNo);
    invalidate();
  }

  private void onFillWrong(int blockNo, int centerNo) {
    Logger2.debug("FillColorImageView","fill wrong callback");
  }

  /**
   * Works once per machine: a call while a machine exists does nothing, so releaseMachine must
   * come first to load new content. The machine is started, loaded and given uiHandler in that
   * order; text sizes and area data are built only when centers and area2 are both present.
   */
  public void setupEditor(Bitmap srcBitmap, Bitmap bitmap2,
      HashMap<Integer, Area> areaMap, List<ColorStep> steps,
      HashMap<Integer, AreaInfo> centers,
      HashMap<Integer, Set<Integer>> area2) {
    synchronized (lock) {

      if (machine != null) {
        return;
      }
      this.editBitmap = srcBitmap;
      shaderBitmap = Bitmap
          .createBitmap(srcBitmap.getWidth(), editBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      shaderBitmap.setHasAlpha(true);
      BitmapShader shader = new BitmapShader(shaderBitmap, Shader.TileMode.CLAMP,
          Shader.TileMode.CLAMP);
      fillPaint.setShader(shader);
      fillPaint.setFilterBitmap(true);
      // Below Android 6.0 the view draws in a software layer.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }
      this.machine = new FillColorMachine(this);
      this.machine.start2();
      this.machine.load(srcBitmap, bitmap2, shaderBitmap, areaMap, steps);
      this.machine.setHandler(uiHandler);
      if (centers != null && area2 != null) {
        // Text sizes in pixels scaled by density; at density 3 these are 27, 30 and 60.
        smallTextSize = (int) (getResources().getDisplayMetrics().density * 9);
        minTextSize = (int) (getResources().getDisplayMetrics().density * 10);
        maxTextSize = (int) (getResources().getDisplayMetrics().density * 20);
        measureNumberWidths();
        areaData = new AreaData();
        areaData.init(centers, area2, areaMap);
        int size = centers.keySet().size();
        if (size > 1000) {
          Log.w("FillColorImageView","area count = " + size + " > 1000, use high performance mode");
          highPerformanceMode = false;
        } else {
          Log.i("FillColorImageView",
              "area count = " + size + " <= 1000, use normal performance mode");
          highPerformanceMode = false;
        }
        machine.setConfig(areaData.getConfig());
      }
    }
  }

  @Override
  protected void initView() {
    super.initView();

  }

  /**
   * For a BitmapImageSource the base view gets a transparent bitmap of the same size, not the
   * image itself. A null source clears the image and skips the max scale update; other source
   * types leave the image unchanged but still update it.
   */
  public void setImageSource(final ColorOriginImage imageSource) {
    if (imageSource == null) {
      setImage(null);
      return;
    } else {
      if (imageSource instanceof BitmapImageSource) {
        BitmapImageSource bitmapImageSource = (BitmapImageSource) imageSource;
        Bitmap bitmap = bitmapImageSource.getBitmap();
        Bitmap defaultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
            Bitmap.Config.ARGB_8888);
        defaultBitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(defaultBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        setImage(ImageSourceFactory.fromBitmap(defaultBitmap));
        originStyle = 1;
      }

    }
    updateMaxScale();

  }

  /**
   * Draws the one-based label of each unfilled center that is large enough on screen and inside
   * the screen bounds.
   */
  @Override
  protected void drawNumbers(Canvas canvas, Matrix matrix, Paint paint, boolean tileNeedCalc) {
    if (!numbersVisible || areaData == null) {
      return;
    }
    if (highPerformanceMode) {
      if (touching) {
        return;
      }
    }

    // MSCALE_X is the current zoom; scale also applies the bitmap multiple, so zoom 2 with
    // multiple 2 gives 4.
    matrix.getValues(matrixValues);
    float matrixScale = matrixValues[Matrix.MSCALE_X];
    float scale = matrixScale * getMultiple();
    SparseArray<AreaInfo> centers = areaData.getConfig().getCenters();
    int size = centers.size();
    for (int i = 0; i < size; ++i) {
      AreaInfo center = centers.valueAt(i);

      if (center.filled) {
        continue;
      }
      float centerX = center.x;
      float centerY = center.y;
      sourcePoints[0] = centerX;
      sourcePoints[1] = centerY;
      // 放大较多时先判断是否在屏幕内
      if (scale > 13) {
        // Mapping early here skips off-screen labels before any text measurement.
        matrix.mapPoints(mappedPoints, sourcePoints);
        if (mappedPoints[0] < 0
            || mappedPoints[0] > screenWidth
            || mappedPoints[1] < 0
            || mappedPoints[1] > screenHeight) {
          continue;
        }
      }
      int areaId = centers.keyAt(i);
      int number = areaData.getConfig().getNumber(areaId);
      if (number < 0) {
        continue;
      }

      float smallestNumberSize = center.size * matrixScale;

      // h approximates the label room on screen: center size 10 at zoom 2 gives 20 and h 37, which
      // at scale 4 is under 40, so that label is skipped.
      float h = (smallestNumberSize * 2) - 3;

      // Small labels are hidden while zoomed out: below scale 10 anything under 40 px, below 15.5
      // anything under minTextSize.
      if (scale < 10 && h < 40 || scale < 15.5f && h < minTextSize) {
        continue;
      }

      int textSizeI;
      int numberW;
      int numberH;
      // Stored numbers are drawn plus one, so 9 and above show two digits and use the "99" width
      // table.
      if (number >= 9) {
        int textSize = -1;

        numberW = 0;
        // 找到能放下两位数的最大字号
        for (int j = numberWidths.length - 1; j >= 0; j--) {
          if (numberWidths[j] <= h) {
            textSize = j + minTextSize;
            numberW = numberWidths[j];
            break;
          }
        }

        // If no size fits, textSize stays -1 and the next branch falls back to smallTextSize.
        textSizeI = textSize;

        if (textSize <= smallTextSize) {
          textSizeI = smallTextSize;
          textPaint.setTextSize(textSizeI);
          // At the fallback size numberW is the width of a single digit.
          numberW = (int) textPaint.measureText("9");
        } else {
          textPaint.setTextSize(textSizeI);
          if (numberW <= 0) {
            float bounds = textPaint.measureText("9");
            numberW = (int) bounds;
          }
        }

      } else {
        if (h <= smallTextSize) {
          textSizeI = smallTextSize;
        } else {
          // Single digits use h as their size, capped at maxTextSize and floored at smallTextSize.
          textSizeI = Math.min((int) h, maxTextSize);
        }
        textPaint.setTextSize(textSizeI);
        float bounds = textPaint.measureText("9");
        numberW = (int) bounds;

      }
      // Adding half the text size to y lowers the baseline so the digits sit roughly centered on
      // the point.
      numberH = textSizeI / 2;

      // mappedPoints must hold this center before drawText; at higher scales it was already mapped
      // above.
      if (scale <= 13) {
        matrix.mapPoints(mappedPoints, sourcePoints);
        if (mappedPoints[0] < 0
            || mappedPoints[0] > screenWidth
            || mappedPoints[1] < 0
            || mappedPoints[1] > screenHeight) {
          continue;
        }
      }
      // Checked against progress as well as center.filled, so areas done for this number stay
      // unlabelled.
      if (!areaData.getProgress().isFilled(number, areaId)) {
        number += 1;
        String text = String.valueOf(number);
        // Shifting left by half the width centers the text horizontally.
        canvas.drawText(text, mappedPoints[0] - numberW / 2, mappedPoints[1] + numberH, textPaint);
      }
    }
  }

  /**
   * false when no area data exists.
   */
  public boolean isBlockFilled(int blockNo, int no) {
    if (areaData == null) {
      return false;
    }
    return areaData.getProgress().isFilled(blockNo, no);
  }


  public void setColorByNumListener(ColorByNumListener colorByNumListener) {

  }

  public void setEnableTouch(boolean enable) {
    touchEnabled = enable;
  }

  /**
   * Writes the static field, so it applies to every instance.
   */
  public void setHintColor(int color) {
    hintColor = color;
  }

  /**
   * Tiles the texture across the background square drawn in drawAreas.
   */
  public void setTextureBmp(Bitmap bmp) {
    if (bmp == null) {
      return;
    }
    Shader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    backgroundPaint.setShader(shader);
    backgroundPaint.setFilterBitmap(true);

  }

  public void setTextureBmp1(Bitmap bmp) {
    if (bmp == null) {
      return;
    }
    if (backgroundPaint == null) {
      return;
    }
    try {
      backgroundPaint.setShader(null);
      // reset drops the gray color and anti-aliasing set in init before the new shader goes in;
      // any exception is logged.
      backgroundPaint.reset();
      Shader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
      backgroundPaint.setShader(shader);
      backgroundPaint.setFilterBitmap(true);
    } catch (Exception e) {
      Logger2.error();
    }

  }

  /**
   * Draw order matters: background square, then hint shapes, then editBitmap on top, which covers
   * both wherever it is opaque. Nothing is drawn without a live bitmap.
   */
  @Override
  protected void drawAreas(Canvas canvas, Matrix matrix, Paint paint, boolean tileNeedCalc) {
    if (editBitmap == null || editBitmap.isRecycled()) {
      return;
    }

    int baseSize = getBaseSize();

    if (backgroundPaint != null) {
      // Square inset by one pixel; the base size is the bitmap width, used for both sides.
      backgroundRect.set(1, 1, baseSize - 1, baseSize - 1);
      canvas.save();
      canvas.setMatrix(matrix);
      canvas.drawRect(backgroundRect, backgroundPaint);

      canvas.restore();

    }

    if (hintPaint != null) {

      for (Area hintArea : hintAreas) {

        canvas.save();
        // setMatrix replaces the canvas transform with the image matrix so shapes use bitmap
        // coordinates; restore brings the old one back.
        canvas.setMatrix(matrix);

        hintRect.set(hintArea.left, hintArea.top, hintArea.right, hintArea.bottom);

        canvas.drawRoundRect(hintRect, hintArea.radius, hintArea.radius, hintPaint);
        // 超出画布的部分用白色覆盖
        if (hintArea.left < 0) {
          // Each strip covers the part of the shape beyond one canvas edge, stretched to the
          // corner when the shape also crosses the adjacent edge.
          canvas.drawRect(hintArea.left, hintArea.top < 0 ? hintArea.top : 0, 0,
              hintArea.bottom > baseSize ? hintArea.bottom : baseSize, fillPaint);
        }
        if (hintArea.top < 0) {
          canvas.drawRect(hintArea.left < 0 ? hintArea.left : 0, hintArea.top,
              hintArea.right > baseSize ? hintArea.right : baseSize, 0, fillPaint);
        }

        if (hintArea.right > baseSize) {
          canvas.drawRect(baseSize, hintArea.top < 0 ? hintArea.top : 0, hintArea.right
              , hintArea.bottom > baseSize ? hintArea.bottom : baseSize, fillPaint);
        }

        if (hintArea.bottom > baseSize) {
          canvas.drawRect(hintArea.left < 0 ? hintArea.left : 0, baseSize, hintArea.right >
              baseSize ? hintArea.right : baseSize, hintArea.bottom, fillPaint);
        }

        canvas.restore();

      }

    }

    canvas.drawBitmap(editBitmap, matrix, paint);
  }

  public boolean hasMachine() {
    return machine != null;
  }

  /**
   * Holds the view weakly so queued messages do not keep it alive, and drops messages once it is
   * gone. what 3 reports a finished fill and 4 a wrong one, with block and center in arg1 and
   * arg2.
   */
  private static class UiHandler extends Handler {

    Reference<FillColorImageView> viewRef;

    UiHandler(FillColorImageView view) {
      viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      FillColorImageView view = viewRef.get();
      if (view == null) {
        return;
      }
      switch (msg.what) {
        case 3:
          view.onFillDone(msg.arg1, msg.arg2);
          break;
        case 4:
          view.onFillWrong(msg.arg1, msg.arg2);
          break;
        default:

          break;
      }
    }
  }

}
