/*
 * Supplies the path of an animated shape and caches it until the shape or a trim path changes. The
 * constructor hooks a keyframe animation into the layer and listens to it, and setContents adds
 * matching trim paths as further listeners. getPath rebuilds the path from the animation, applies
 * the trims and caches the result.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContent implements TrimPathContentOwner, PathContent {

    public final boolean hidden;
    public final LottieDrawable drawable;
    public final Path path = new Path();
    public final ShapeKeyframeAnimation shape;
    public final TranscoderRegistry trimPaths = new TranscoderRegistry(0);
    /**
     * True means path holds a current result; onValueChanged sets it to false so the next getPath
     * rebuilds.
     */
    public boolean dirty;

    public ShapeContent(LottieDrawable lottieDrawable, AnimationLayer layer, NamedShapePath shapePath) {
        this.hidden = shapePath.hidden;
        this.drawable = lottieDrawable;
        KeyframeAnimation animation = shapePath.shapeModifier.createAnimation();
        shape = (ShapeKeyframeAnimation) animation;
        layer.addAnimation(animation);
        // Any change in the shape animation calls onValueChanged, which drops the cache and asks
        // the drawable to redraw.
        animation.addListener(this);
    }

    @Override
    public void onValueChanged() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // The list is cast to ArrayList, so a different List type throws ClassCastException.
        for (int i = 0; i < ((ArrayList) contentsBefore).size(); i++) {
            Content content = (Content) ((ArrayList) contentsBefore).get(i);
            if (content instanceof PathKeyframe) {
                PathKeyframe trimPath = (PathKeyframe) content;
                // only trim paths of type 1 are collected here
                if (trimPath.trimType == 1) {
                    this.trimPaths.paths.add(trimPath);
                    // Listening to each collected trim path means a trim change also drops the
                    // cached path.
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (dirty) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path, and that empty path is still cached.
        if (hidden) {
            dirty = true;
            return path;
        }
        // Path.set copies the animation's path, so the edits that follow leave the animation's own
        // path untouched.
        path.set((Path) shape.getPath());
        // Even-odd fill is set before trimming on every rebuild.
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.apply(path);
        dirty = true;
        return path;
    }
}
