/*
 * Base for undoable steps: subclasses supply doExecute, canUndo and canRedo, and execute records
 * the step in the shared HistoryManager only when doExecute returns true, which also empties that
 * manager's redo stack.
 */
package com.huawei.hms.audioeditor.sdk.history;

/**
 * History Operation
 */
public abstract class HistoryOperation {
    private String description;

    public abstract boolean doExecute();

    public abstract boolean canRedo();

    public abstract boolean canUndo();

    public HistoryOperation(String description) {
        this.description = description;
    }

    /**
     * 执行操作
     */
    public boolean execute() {
        boolean result = doExecute();
        if (result) {
            HistoryManager.InstanceHolder.instance().addOperation(this);
        }
        return result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
