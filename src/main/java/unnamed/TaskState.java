/*
 * Declares the lifecycle contract of a task: start, pause, clear and replace, plus queries for its
 * disposed, cancelled, complete and running state.
 */
package unnamed;

public interface TaskState {

    boolean isDisposed();

    boolean isCancelled();

    boolean replace(TaskState taskState);

    void clear();

    void start();

    /**
     * 任务完成
     */
    boolean isComplete();

    /**
     * 任务执行中
     */
    boolean isRunning();

    void pause();

}
