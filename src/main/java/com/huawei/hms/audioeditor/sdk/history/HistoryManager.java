/*
 * Holds an undo stack and a redo stack of HistoryOperation objects behind one shared instance.
 * Adding an operation empties the redo stack; undo moves the top operation from the undo stack to
 * the redo stack and redo moves it back, each then reporting through a HistoryCallback.
 */
package com.huawei.hms.audioeditor.sdk.history;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.Stack;

/**
 * History Manager
 *
 */
public class HistoryManager {
    private Stack<HistoryOperation> undoStack = new Stack<>();

    private Stack<HistoryOperation> redoStack = new Stack<>();

    public static class InstanceHolder {
        private static final HistoryManager INSTANCE = new HistoryManager();

        public static HistoryManager instance() {
            return INSTANCE;
        }
    }

    public HistoryManager() {
    }

    @KeepOriginal
    public static HistoryManager getInstance() {
        return InstanceHolder.instance();
    }

    public void addOperation(HistoryOperation operation) {
        // A new operation discards everything undone earlier, so redo can't replay steps that no
        // longer follow the current state.
        redoStack.clear();
        undoStack.push(operation);
    }

    @KeepOriginal
    public void clearHistory() {
        redoStack.clear();
        undoStack.clear();
    }

    /**
     * 重做一步操作
     */
    @KeepOriginal
    public void redo(HistoryCallback callBack) {
        if (redoStack.isEmpty()) {
            callBack.onFailed();
            return;
        }
        // The operation moves to the undo stack before canRedo is checked, so it moves even when
        // onFailed is reported.
        HistoryOperation operation = redoStack.pop();
        undoStack.push(operation);
        if (operation.canRedo()) {
            callBack.success(operation.getDescription());
        } else {
            callBack.onFailed();
        }
    }

    /**
     * 撤销一步操作
     */
    @KeepOriginal
    public void undo(HistoryCallback callBack) {
        if (undoStack.isEmpty()) {
            callBack.onFailed();
            return;
        }
        // As in redo, the operation changes stacks first; canUndo only chooses between success
        // with the description and onFailed.
        HistoryOperation operation = undoStack.pop();
        redoStack.add(operation);
        if (operation.canUndo()) {
            callBack.success(operation.getDescription());
        } else {
            callBack.onFailed();
        }
    }
}
