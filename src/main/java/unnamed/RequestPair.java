/*
 * Pairs a primary request with a fallback that starts only after the primary fails, and reports
 * the pair's state to an optional parent coordinator. A status code per child, guarded by the
 * shared lock, tracks it: 1 running, 2 paused, 3 cleared (the initial value), 4 succeeded through
 * addChild, 5 failed through setParent. start runs only the first request; a setParent call for
 * the first marks it 5 and starts the second, while one for the second is passed to the
 * coordinator. The permission checks ask the coordinator about this pair, then allow the first
 * request, or the second only after the first has failed.
 */
package unnamed;

public final class RequestPair implements TreeNode, TaskState {
    /**
     * Optional parent; when null, this pair is its own root and every coordinator check counts as
     * passed.
     */
    public final TreeNode coordinator;
    public volatile TaskState first;
    /**
     * Both status codes start at 3, so a new pair reports isCancelled as true until start runs.
     */
    public int firstStatus = 3;
    /**
     * Lock supplied by the caller, so one monitor can guard this pair together with other objects
     * that share it.
     */
    public final Object lock;
    public volatile TaskState second;
    public int secondStatus = 3;

    public RequestPair(Object requestLock, TreeNode treeNode) {
        this.lock = requestLock;
        this.coordinator = treeNode;
    }

    @Override // unnamed.TaskState
    public final boolean isDisposed() {
        boolean disposed;
        synchronized (this.lock) {
            // True when either request reports it.
            disposed = this.first.isDisposed() || this.second.isDisposed();
        }
        return disposed;
    }

    @Override // unnamed.TaskState
    public final boolean isCancelled() {
        boolean cancelled;
        synchronized (this.lock) {
            // True only when both requests are in status 3.
            cancelled = this.firstStatus == 3 && this.secondStatus == 3;
        }
        return cancelled;
    }

    @Override // unnamed.TaskState
    public final boolean replace(TaskState taskState) {
        if (taskState instanceof RequestPair) {
            RequestPair requestPair = (RequestPair) taskState;
            // Matches child by child against another RequestPair, and the second is not compared
            // when the first fails; any other type gives false.
            if (this.first.replace(requestPair.first) && this.second.replace(requestPair.second)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.TaskState
    public final void clear() {
        synchronized (this.lock) {
            this.firstStatus = 3;
            this.first.clear();
            // The second request is cleared only if it is not already in status 3.
            if (this.secondStatus != 3) {
                this.secondStatus = 3;
                this.second.clear();
            }
        }
    }

    @Override // unnamed.TreeNode
    public final void addChild(TaskState taskState) {
        synchronized (this.lock) {
            // Marks whichever request matches as succeeded; the coordinator is told about the pair
            // even when neither matches.
            if (taskState.equals(this.first)) {
                this.firstStatus = 4;
            } else if (taskState.equals(this.second)) {
                this.secondStatus = 4;
            }
            TreeNode treeNode = this.coordinator;
            if (treeNode != null) {
                treeNode.addChild(this);
            }
        }
    }

    @Override // unnamed.TreeNode
    public final boolean containsChild(TaskState taskState) {
        synchronized (this.lock) {
            TreeNode treeNode = this.coordinator;
            // Passes only if the coordinator, when present, accepts this pair and the request is
            // valid for the pair.
            return (treeNode == null || treeNode.containsChild(this)) && isValidChild(taskState);
        }
    }

    @Override // unnamed.TreeNode
    public final boolean removeChild(TaskState taskState) {
        synchronized (this.lock) {
            TreeNode treeNode = this.coordinator;
            return (treeNode == null || treeNode.removeChild(this)) && isValidChild(taskState);
        }
    }

    @Override // unnamed.TreeNode
    public final boolean isAncestorOf(TaskState taskState) {
        synchronized (this.lock) {
            TreeNode treeNode = this.coordinator;
            return (treeNode == null || treeNode.isAncestorOf(this)) && isValidChild(taskState);
        }
    }

    @Override // unnamed.TreeNode
    public final TreeNode getRoot() {
        TreeNode root;
        synchronized (this.lock) {
            TreeNode treeNode = this.coordinator;
            // Climbs through the coordinator chain; without a coordinator the pair is the root.
            root = treeNode != null ? treeNode.getRoot() : this;
        }
        return root;
    }

    @Override // unnamed.TreeNode
    public final void setParent(TaskState taskState) {
        synchronized (this.lock) {
            // The second request's failure fails the whole pair, so it is passed up to the
            // coordinator.
            if (taskState.equals(this.second)) {
                this.secondStatus = 5;
                TreeNode treeNode = this.coordinator;
                if (treeNode != null) {
                    treeNode.setParent(this);
                }
            } else {
                // Any request other than the second, not just the first, lands in this branch and
                // marks the first as failed.
                this.firstStatus = 5;
                // The guard keeps a repeated failure report from restarting a fallback that is
                // already running.
                if (this.secondStatus != 1) {
                    this.secondStatus = 1;
                    this.second.start();
                }
            }
        }
    }

    @Override // unnamed.TaskState
    public final void start() {
        synchronized (this.lock) {
            // Only the first request starts here; the second starts from setParent after the first
            // fails.
            if (this.firstStatus != 1) {
                this.firstStatus = 1;
                this.first.start();
            }
        }
    }

    @Override // unnamed.TaskState
    public final boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            // One success is enough, because the second only runs when the first failed.
            complete = this.firstStatus == 4 || this.secondStatus == 4;
        }
        return complete;
    }

    @Override // unnamed.TaskState
    public final boolean isRunning() {
        boolean running;
        synchronized (this.lock) {
            running = this.firstStatus == 1 || this.secondStatus == 1;
        }
        return running;
    }

    // The second child only counts once the first one has failed.
    public final boolean isValidChild(TaskState taskState) {
        // Not synchronized itself; containsChild, removeChild and isAncestorOf call it while
        // holding the lock.
        return taskState.equals(this.first) || (this.firstStatus == 5 && taskState.equals(this.second));
    }

    @Override // unnamed.TaskState
    public final void pause() {
        synchronized (this.lock) {
            // Only running requests move to paused; a request in any other status is left alone.
            if (this.firstStatus == 1) {
                this.firstStatus = 2;
                this.first.pause();
            }
            if (this.secondStatus == 1) {
                this.secondStatus = 2;
                this.second.pause();
            }
        }
    }
}
