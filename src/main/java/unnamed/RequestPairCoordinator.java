/*
 * Drives a primary and a fallback request as one TaskState and reports to an optional parent as a
 * TreeNode. All state is guarded by the shared lock: currentState tracks the primary and
 * previousState the fallback. start launches whichever request is not yet running. addChild and
 * setParent move states to 4 and 5 and pass reports to the parent, and clear resets both to 3.
 * Both requests must be set before any method that touches them.
 */
package unnamed;

/**
 * Coordinates a primary and a fallback request under a shared lock.
 * States: 1 running, 2 paused, 3 cleared, 4 and 5 set on completion callbacks.
 */
public final class RequestPairCoordinator implements TreeNode, TaskState {
	public volatile SizeReadyCallback primaryRequest;
	public volatile TaskState fallbackRequest;
	public final TreeNode parentCoordinator;
	public final Object lock;
	/**
	 * Both start at 3, so isCancelled is true and isRunning false until start.
	 */
	public int currentState = 3;
	public int previousState = 3;
	/**
	 * True only while start holds the lock; its finally block resets it.
	 */
	public boolean isAcquired;


	public RequestPairCoordinator(Object lock, TreeNode parentCoordinator) {
		this.lock = lock;
		this.parentCoordinator = parentCoordinator;
	}

	@Override
	public boolean isDisposed() {
		synchronized (lock) {
			// Disposed if either request is; both fields must be non-null here.
			return fallbackRequest.isDisposed() || primaryRequest.isDisposed();
		}
	}

	@Override
	public boolean isCancelled() {
		synchronized (lock) {
			return currentState == 3;
		}
	}

	@Override
	public boolean replace(TaskState taskState) {
		if (!(taskState instanceof RequestPairCoordinator)) {
			return false;
		}

		RequestPairCoordinator other = (RequestPairCoordinator) taskState;
		// Matches only another coordinator whose primary and fallback each replace their
		// counterparts; a null request matches only a null one.
		return (primaryRequest == null ? other.primaryRequest
				== null : primaryRequest.replace(other.primaryRequest)) && (fallbackRequest == null ? other.fallbackRequest
				== null
				: fallbackRequest.replace(other.fallbackRequest));
	}


	@Override
	public void clear() {
		synchronized (lock) {
			isAcquired = false;
			currentState = 3;
			previousState = 3;
			fallbackRequest.clear();
			primaryRequest.clear();
		}
	}

	@Override
	public void addChild(TaskState child) {
		synchronized (lock) {
			// A report from any request other than the fallback puts the primary in state 4 and
			// tells the parent. The fallback is then cleared unless MiscHelpers.isSupportedMode
			// accepts its state. A fallback report only records 4 in previousState.
			if (!child.equals(fallbackRequest)) {
				currentState = 4;
				if (parentCoordinator != null) {
					parentCoordinator.addChild(this);
				}
				if (!MiscHelpers.isSupportedMode(previousState)) {
					fallbackRequest.clear();
				}
				return;
			}
			previousState = 4;
		}
	}

	@Override
	public boolean containsChild(TaskState state) {
		synchronized (lock) {
			boolean canBeManaged =
					parentCoordinator == null || parentCoordinator.containsChild(this);
			// isDisposed takes the same lock again; Java monitors are reentrant, so the nested
			// call does not block.
			return canBeManaged && state.equals(primaryRequest) && !isDisposed();
		}
	}

	@Override
	public boolean removeChild(TaskState child) {
		synchronized (lock) {
			boolean canBeManaged = parentCoordinator == null || parentCoordinator.removeChild(this);
			// True when the parent allows it and either the child is the primary or the primary
			// has not reached state 4.
			return canBeManaged && (child.equals(primaryRequest) || currentState != 4);
		}
	}

	@Override
	public boolean isAncestorOf(TaskState state) {
		synchronized (lock) {
			boolean canBeManaged =
					parentCoordinator == null || parentCoordinator.isAncestorOf(this);
			// True only for the primary, and only while it is not paused (state 2).
			return canBeManaged && state.equals(primaryRequest)
					&& currentState != 2;
		}
	}

	@Override
	public TreeNode getRoot() {
		synchronized (lock) {
			// Follows parent links up to the top coordinator.
			return parentCoordinator != null ? parentCoordinator.getRoot() : this;
		}
	}

	@Override
	public void setParent(TaskState parent) {
		synchronized (lock) {
			// A report from the primary sets state 5 and passes the report up; any other request
			// only sets previousState to 5.
			if (parent.equals(primaryRequest)) {
				currentState = 5;
				if (parentCoordinator != null) {
					parentCoordinator.setParent(this);
				}
				return;
			}
			previousState = 5;

		}
	}

	@Override
	public void start() {
		synchronized (lock) {
			isAcquired = true;
			try {
				// Example from a cleared pair (3, 3): the fallback is set to 1 and started, then
				// the primary is set to 1 and started. A second start sees both at 1 and restarts
				// neither. The fallback is not started once the primary is at 4.
				if (currentState != 4 &&
						previousState != 1) {
					previousState = 1;
					fallbackRequest.start();
				}
				if (isAcquired) {
					if (currentState != 1) {
						currentState = 1;
						primaryRequest.start();
					}
				}
			} finally {
				isAcquired = false;
			}
		}
	}

	@Override
	public boolean isComplete() {
		synchronized (lock) {
			return currentState == 4;
		}
	}

	@Override
	public boolean isRunning() {
		synchronized (lock) {
			return currentState == 1;

		}
	}

	@Override
	public void pause() {
		synchronized (lock) {
			// Each request is set to 2 and paused only when MiscHelpers.isSupportedMode rejects
			// its current state.
			if (!MiscHelpers.isSupportedMode(previousState)) {
				previousState = 2;
				fallbackRequest.pause();
			}
			if (!MiscHelpers.isSupportedMode(currentState)) {
				currentState = 2;
				primaryRequest.pause();
			}
		}
	}
}
