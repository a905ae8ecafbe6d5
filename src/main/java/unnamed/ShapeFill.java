/*
 * Immutable description of a shape fill: a name, whether fill is enabled, the Path fill type,
 * color and opacity factories and a hidden flag. create turns it into a ShapeFillContent bound to
 * the given drawable and layer, passing this model along.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements ContentModel {
    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final ListTransformFactory color;
    public final ListTransformFactory opacity;
    public final boolean hidden;

    public ShapeFill(String str, boolean z, Path.FillType fillType, ListTransformFactory listTransformFactory, ListTransformFactory listTransformFactory2, boolean z2) {
        this.name = str;
        this.fillEnabled = z;
        this.fillType = fillType;
        this.color = listTransformFactory;
        this.opacity = listTransformFactory2;
        this.hidden = z2;
    }

    @Override // unnamed.ContentModel
    public final Content create(LottieDrawable lottieDrawable, AnimationLayer baseLayer) {
        return new ShapeFillContent(lottieDrawable, baseLayer, this);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only fillEnabled is printed, giving for example "ShapeFill{color=, fillEnabled=true}".
        StringBuilder sb = new StringBuilder("ShapeFill{color=, fillEnabled=");
        sb.append(this.fillEnabled);
        sb.append('}');
        return sb.toString();
    }
}
