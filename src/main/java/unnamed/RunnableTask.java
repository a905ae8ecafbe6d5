package unnamed;

/** An action without value that a stream runs on completion or termination; it may throw. */
public interface RunnableTask {
    void run() throws Exception;
}
