package unnamed;

/**
 * A context element that sets thread state while a coroutine runs on a thread; the thread-context
 * folds of CodecUtils count and find these.
 */
public interface ThreadContextElement extends ContextElement {
}
