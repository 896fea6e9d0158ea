/*
 * Keeps undo and redo stacks of DrawingAction under one shared memory budget counted in bitmap
 * bytes. Every insert goes through insertAction, which evicts the oldest entries until the new one
 * fits. totalBytes is adjusted on every add, removal and clear, so it always equals the sum over
 * both lists.
 */
package com.minovex.learn.to.draw.widget.brush_drawing_view;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔操作记录
 */
class DrawingActionHistory {

    // anti-OOM: a quarter of maxMemory
    private static final long memoryBudget = Runtime.getRuntime().maxMemory() / 4;
    private long totalBytes;

    private List<DrawingAction> undoList = new ArrayList<>();
    private List<DrawingAction> redoList = new ArrayList<>();

    private void insertAction(List<DrawingAction> list, DrawingAction action) {
        // An action larger than the whole budget clears the history
        if (action.getByteCount() > memoryBudget) {
            // Erase history
            undoList.clear();
            redoList.clear();
            totalBytes = 0;
            return;
        }
        // This loop ends because the action alone fits the budget, so at worst eviction empties
        // both lists. For example, with a 64 MB budget and 60 MB held, a 10 MB action evicts
        // entries until at most 54 MB remain.
        while (totalBytes + action.getByteCount() > memoryBudget)
            evictOldest();

        list.add(action);
        totalBytes += action.getByteCount();
    }

    /**
     * Trims from the front of whichever list is longer, or the undo list on a tie, so the oldest
     * entries go first.
     */
    private void evictOldest() {
        if (undoList.size() >= redoList.size()) {
            totalBytes -= undoList.remove(0).getByteCount();
        } else {
            totalBytes -= redoList.remove(0).getByteCount();
        }
    }

    /**
     * Throws on an empty list, so check isUndoEmpty or isRedoEmpty first.
     */
    private DrawingAction popLast(List<DrawingAction> list) {
        totalBytes -= list.get(list.size() - 1).getByteCount();
        return list.remove(list.size() - 1);
    }

    /**
     * A new action invalidates everything that could be redone, so the redo list and its bytes are
     * dropped before inserting.
     */
    void push(DrawingAction newAction) {
        // clear redo history
        if (redoList.size() > 0) {
            for (DrawingAction action : redoList) {
                totalBytes -= action.getByteCount();
            }
            redoList.clear();
        }

        insertAction(undoList, newAction);
    }

    void pushRedo(DrawingAction action) {
        insertAction(redoList, action);
    }

    void pushUndo(DrawingAction action) {
        insertAction(undoList, action);
    }

    public void clear() {
        undoList.clear();
        redoList.clear();
        totalBytes = 0;
    }

    boolean isRedoEmpty() {
        return redoList.size() == 0;
    }

    boolean isUndoEmpty() {
        return undoList.size() == 0;
    }

    DrawingAction popRedo() {
        return popLast(redoList);
    }

    DrawingAction popUndo() {
        return popLast(undoList);
    }
}
