/*
 * Keyframe data whose createAnimation builds one of three animation classes over the same keyframe
 * list, picked by the kind2 code given at construction.
 */
package unnamed;

import java.util.List;

public final class ListTransformFactory extends KeyframeData {
    public final int kind2;

    public ListTransformFactory(List list, int i) {
        // The base class always gets 0 as its own code, so only kind2 steers the choice below.
        super(list, 0);
        this.kind2 = i;
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        // Codes 0 and 2 build ValueKeyframeAnimation with second argument 0 and 1, and codes 6 and
        // up or negative codes give it 2. Codes 1, 3 and 4 build KeyframeInterpolator with 0, 1
        // and 2. Code 5 builds KeyframeListAnimation.
        switch (this.kind2) {
            case 0:
                return new ValueKeyframeAnimation((List) this.keyframes, 0);
            case 1:
                return new KeyframeInterpolator((List) this.keyframes, 0);
            case 2:
                return new ValueKeyframeAnimation((List) this.keyframes, 1);
            case 3:
                return new KeyframeInterpolator((List) this.keyframes, 1);
            case 4:
                return new KeyframeInterpolator((List) this.keyframes, 2);
            case 5:
                return new KeyframeListAnimation((List) this.keyframes);
            default:
                return new ValueKeyframeAnimation((List) this.keyframes, 2);
        }
    }
}
