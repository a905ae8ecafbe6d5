/*
 * Declares one method that takes a CompositionDrawable and an AnimationLayer and returns a
 * Content.
 */
package unnamed;

public interface ContentModel {
    Content a(CompositionDrawable drawable, AnimationLayer layer);
}
