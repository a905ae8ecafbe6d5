/*
 * Describes a named, indexed shape path with a hidden flag and a ListTransformFactory. create
 * wraps this model in a new ShapePathContent for the given drawable and layer. toString prints
 * only the name and the index.
 */
package unnamed;

public final class NamedShapePath implements ContentModel {
    public final boolean hidden;
    public final int index;
    public final String name;
    public final ListTransformFactory shapeModifier;

    public NamedShapePath(String name, int index, ListTransformFactory shapeModifier, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapeModifier = shapeModifier;
        this.hidden = hidden;
    }

    @Override
    public final Content create(CompositionDrawable drawable, AnimationLayer animationLayer) {
        return new ShapePathContent(drawable, animationLayer, this);
    }

    @Override
    public final String toString() {
        return StringHelper.appendAndClose(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
