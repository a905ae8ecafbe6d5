package unnamed;

/**
 * Elements are looked up, removed and merged by key; fold walks every element.
 */
public interface ContentSource {
    Object fold(Object obj, BinaryInvoker bi);

    ContextElement get(ContextKey key);

    ContentSource minusKey(ContextKey key);

    ContentSource plus(ContentSource context);
}
