/*
 * Colors a fill image on its own worker thread. Callers put MachineOp objects on a blocking queue;
 * run takes them one at a time, dispatches on the concrete type to the FillColorFiller and asks
 * the view to redraw. Results go back through an optional Android Handler: message 1 when the loop
 * starts, 2 when it ends, 3 after a fill attempt with the op's id or number in arg1 and the area
 * in arg2, and 4 when a click filled nothing. Filled steps collect in a thread-safe completed
 * list, and batch fills wait in a pending list until a ClearOp undoes them. Call setHandler and
 * load before start2, and stop to end the loop, drop the view and shut down the executor.
 */
package fill.machine;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.minovex.color.fill.FillColorImageView;

import app.fill.FillColorFiller;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import area.Area;
import area.AreaData.BlockProvider;

import task.BatchOp;
import task.ClearOp;
import task.ClickTask;
import task.ColorStep;
import task.DelayOp;
import task.MachineOp;
import task.RefreshOp;
import task.ReFillOp;
import task.RunOp;

public class FillColorMachine implements Runnable {
    /**
     * Held weakly so the machine does not keep the view alive; each use reads it again and skips
     * view work once it is null.
     */
    private Reference<FillColorImageView> view;
    private FillColorFiller machine;
    private LinkedBlockingQueue<MachineOp> queue;
    private Handler handler;
    private volatile boolean running;
    private Thread thread;
    /**
     * The worker and load add to it while getCompleted hands the same list to other threads;
     * copy-on-write lets them iterate while it grows.
     */
    private CopyOnWriteArrayList<ColorStep> completed;
    /**
     * Runs submitFill work outside the queue, in parallel with the worker thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Records from BatchOp handling, consumed and emptied by the next ClearOp.
     */
    private List<BatchOp> pending;

    public interface ResultCallback {
        void onResult(boolean ok);
    }

    public FillColorMachine(FillColorImageView imageView) {
        this.view = new WeakReference(imageView);
        this.machine = new FillColorFiller();
        this.queue = new LinkedBlockingQueue();
        this.completed = new CopyOnWriteArrayList<>();
        pending = Collections.synchronizedList(new LinkedList<BatchOp>());
    }

    /**
     * Runs on an executor thread, not the worker; postInvalidate may be called from any thread.
     * The callback gets the fill result on that same thread and is not called at all when machine
     * is null.
     */
    private void fillAndNotify(ColorStep step, ResultCallback callback) {
        if (this.machine != null) {
            boolean ok = this.machine.colorRegionAndMark(step);
            FillColorImageView imageView = view.get();
            if (ok && imageView != null) {
                imageView.postInvalidate();
            }
            if (callback != null) {
                callback.onResult(ok);
            }
        }
    }

    /**
     * Starts the hint animation only if it exists and is not already running, so repeated refills
     * do not restart it.
     */
    private static void startAnimation(FillColorImageView imageView) {
        if (imageView.hintAnimator != null && !imageView.hintAnimator.isRunning()) {
            imageView.hintAnimator.start();
        }
    }

    private void sendEmptyMessage(int what) {
        // Reads the field once into a local, so a stop that clears the field between the check and
        // the send cannot cause a NullPointerException.
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    private void sendMessage(int what, Object obj, int arg1, int arg2) {
        Handler handler = this.handler;
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            handler.sendMessage(message);
        }
    }

    public void submitFill(ColorStep step, ResultCallback callback) {
        executor.submit(() -> fillAndNotify(step, callback));
    }

    public HashMap<Integer, Area> getColorMap() {
        return this.machine.getAreaMap();
    }

    public int getCount() {
        return this.machine.getState();
    }

    public Bitmap getBitmap() {
        return this.machine.getBitmap();
    }

    public List<ColorStep> getCompleted() {
        return this.completed;
    }

    public FillColorFiller getMachine() {
        return this.machine;
    }

    /**
     * Returns -1 for points outside the image instead of reading the filler.
     */
    public int getIndexAt(int x, int y) {
        if (this.machine.inBounds(x, y)) {
            return this.machine.getNumber(x, y);
        }
        return -1;
    }

    public int queueSize() {
        return this.queue.size();
    }

    /**
     * Appends histories to the completed list rather than replacing it, so calling load twice
     * keeps both sets.
     */
    public void load(Bitmap bitmap, Bitmap figureBitmap, Bitmap colorBitmap, HashMap<Integer, Area> areaMap, List<ColorStep> histories) {
        this.machine.load(figureBitmap, bitmap, colorBitmap, areaMap);
        if (histories != null) {
            this.completed.addAll(histories);
        }
    }


    /**
     * False whenever the loop is not running. An op the worker is still handling has already left
     * the queue, so true does not mean that op has finished.
     */
    public boolean isIdle() {
        if (!this.running) {
            return false;
        }
        if (this.queue.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void stop() {
        // Clearing running first makes the loop exit after its current op; clearing the handler
        // means the loop's closing message 2 is not delivered.
        this.running = false;
        this.queue.clear();
        this.machine.setEnabled(false);
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }

        // Interrupting wakes a worker blocked in queue.take; the InterruptedException is caught
        // inside the loop, which then sees running false and exits.
        if (this.thread != null && this.thread.isAlive() && !this.thread.isInterrupted()) {
            this.thread.interrupt();
        }
        if (view != null) {
            view.clear();
        }

        // After this, submitFill has no executor, so it is only for use before stop.
        if (this.executor != null) {
            this.executor.shutdown();
            this.executor = null;
        }
    }

    /**
     * The queue is unbounded, so put does not wait for space.
     */
    public void enqueue(MachineOp op) {
        try {
            this.queue.put(op);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // worker loop started
        this.sendEmptyMessage(1);
        // An InterruptedException alone does not end the loop; only running being false does.
        while (running) {
            Log.d("FillColorMachine", "POLL");
            try {
                MachineOp op = queue.take();
                if (op instanceof ClickTask) {
                    ClickTask task = (ClickTask) op;

                    final ColorStep step = this.machine.processClick(task);
                    FillColorImageView view = this.view.get();
                    if (step == null) {
                        // The index under the click, or -1 outside the image, goes to the handler
                        // in arg2 of message 4.
                        int hit = getIndexAt(task.x, task.y);
                        // nothing was filled at the clicked point
                        sendMessage(4, null, task.id, hit);
                        continue;
                    }
                    boolean fillEdgeSuccess = this.machine.fillEdgeAndSave(step);
                    boolean success;
                    if (fillEdgeSuccess && view != null) {
                        Area area = this.machine.getArea(step.area);
                        // A missing area skips the message and the completed list entirely.
                        if (area == null) {
                            continue;
                        }
                        // The diagonal of the area's bounds is handed to view.enqueueFill with the
                        // click point; a width of 30 and a height of 40 give 50. Both differences
                        // are squared, so their sign does not matter.
                        int width = area.right - area.left;
                        int bottom = area.top - area.bottom;
                        int sqrt = (int) Math.sqrt(width * width + bottom * bottom);
                        view.enqueueFill(step, 0, sqrt, task.x, task.y);
                        success = true;
                    } else {
                        // Without a view, or when the edge fill fails, the region is filled
                        // directly instead of through the view.
                        success = this.machine.colorRegion(step);
                    }
                    // Message 3 is sent in both branches; only success records the step and
                    // redraws.
                    if (success) {
                        this.completed.add(step);
                        this.sendMessage(3, null, task.id, step.area);
                        if (view != null) {
                            view.postInvalidate();
                        }
                    } else {
                        this.sendMessage(3, null, task.id, step.area);
                    }
                } else if (op instanceof RefreshOp) {
                    RefreshOp refreshOp = (RefreshOp) op;

                    boolean success = this.machine.brushPaint(refreshOp.color, refreshOp.number, refreshOp.area);
                    FillColorImageView imageView = this.view.get();
                    if (success && imageView != null) {
                        imageView.postInvalidate();
                    }
                } else if (op instanceof BatchOp) {
                    BatchOp batchOp = (BatchOp) op;
                    // A batch with neither a single number nor a number list is ignored, even if
                    // it has area ids.
                    if (batchOp.number == null && batchOp.numbers == null) continue;
                    machine.applyFill(batchOp);
                    // Each pending item carries one number or one area id with the batch color; a
                    // single-number batch is stored as the op itself.
                    if (batchOp.numbers != null && batchOp.numbers.size() > 0) {
                        for (Integer integer : batchOp.numbers) {
                            BatchOp item = new BatchOp();
                            item.number = integer;
                            item.color = batchOp.color;
                            pending.add(item);
                        }
                    } else if (batchOp.areaIds != null) {
                        // One pending item per area, so the ClearOp can reset each one.
                        for (Integer areaId : batchOp.areaIds) {
                            BatchOp item = new BatchOp();
                            item.areaId = areaId;
                            item.color = batchOp.color;
                            pending.add(item);
                        }
                    } else {
                        pending.add(batchOp);
                    }
                    FillColorImageView view = this.view.get();
                    if (view != null) {
                        view.postInvalidate();
                    }

                } else if (op instanceof ClearOp) {
                    // With nothing pending the ClearOp is dropped; otherwise the pending items go
                    // to clearFills once and the list is emptied.
                    if (pending == null || pending.isEmpty()) continue;
                    boolean action = this.machine.clearFills(((ClearOp) op).areaIds, pending);
                    pending.clear();
                    FillColorImageView imageView = this.view.get();
                    if (action && imageView != null) {
                        imageView.postInvalidate();
                    }
                } else if (op instanceof RunOp) {
                    ((RunOp) op).task.run();
                } else if (op instanceof DelayOp) {
                    FillColorImageView view = null;
                    DelayOp delayOp = (DelayOp) op;
                    view = this.view.get();

                    ColorStep step = delayOp.step;
                    this.machine.colorRegion(step);
                    if (view != null) {
                        view.postInvalidate();
                    }
                    // Paces replayed steps. A delay of 10 or less sleeps 100 ms, 11 to 59 sleeps
                    // 2000 / delay ms (20 gives 100, 40 gives 50), 60 to 299 sleeps 50 ms, and 300
                    // or more does not sleep. The first branch also keeps zero and negative delays
                    // away from the division.
                    if (delayOp.delay <= 10) {
                        Thread.sleep(100L);
                    } else if (delayOp.delay < 60) {
                        Thread.sleep(2000 / delayOp.delay);
                    } else if (delayOp.delay < 300) {
                        Thread.sleep(50);
                    }
                } else if (op instanceof ColorStep) {
                    ColorStep step = (ColorStep) op;
                    // Message 3 here carries the step's number in arg1 and is sent only while the
                    // view is alive.
                    if (this.machine.colorRegion(step)) {
                        this.completed.add(step);
                        FillColorImageView view = this.view.get();
                        if (view != null) {
                            this.sendMessage(3, null, step.number, step.area);
                            view.postInvalidate();
                        }
                    }
                } else if (op instanceof ReFillOp) {
                    ReFillOp reFillOp = (ReFillOp) op;
                    // The step is rebuilt from the refill's area, color and number. fillEdge is
                    // called with false, and no completed entry or message results.
                    final ColorStep step = new ColorStep(reFillOp.area, reFillOp.color);
                    step.number = reFillOp.number;

                    FillColorImageView view = this.view.get();
                    boolean fillEdgeSuccess = this.machine.fillEdge(step, false);
                    if (fillEdgeSuccess && view != null) {
                        Area area = this.machine.getArea(step.area);
                        if (area == null) {
                            continue;
                        }
                        if (view.hintAnimator != null) {
                            view.addHintArea(area);
                            Handler handler = this.handler;
                            if (handler != null) {
                                // The animator is started on the Handler's thread rather than the
                                // worker thread.
                                handler.post(() -> startAnimation(view));
                            }
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // worker loop finished
        this.sendEmptyMessage(2);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setConfig(BlockProvider provider) {
        machine.setBlockProvider(provider);
    }

    /**
     * Does nothing while already running. Otherwise it interrupts an earlier thread that is still
     * alive, enables the filler and starts a new worker thread named Drawing.
     */
    public void start2() {
        if (!this.running) {
            if (this.thread != null && this.thread.isAlive() && !this.thread.isInterrupted()) {
                this.thread.interrupt();
            }
            this.running = true;
            this.machine.setEnabled(true);

            this.thread = new Thread(this, "Drawing");
            this.thread.start();
        }
    }
}
