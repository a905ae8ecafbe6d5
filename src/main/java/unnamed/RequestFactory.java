package unnamed;

/**
 * Single-method interface, so Java 8 code can supply it as a lambda.
 */
public interface RequestFactory {
    AudioListCallback2 a(CompositionDrawable drawable, AnimationLayer layer);
}
