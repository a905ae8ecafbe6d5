/*
 * The keyframes field holds a different object depending on how the instance was built. It can be
 * a keyframe List for the animatable-value methods, an ArrayDeque pool of Evictable objects from
 * the no-argument constructor, or a FileCodec for build. Each method casts the field to the type
 * it needs, so calling a method that does not match what was stored throws ClassCastException.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

public abstract class KeyframeData implements AnimatableValue, ModelLoaderFactory {
    public final int kind;
    public final Object keyframes;

    @Override
    public List getKeyframes() {
        return (List) this.keyframes;
    }

    @Override
    public boolean isStatic() {
        List list = (List) this.keyframes;
        // Static when there are no keyframes, or exactly one keyframe without interpolators. Two
        // or more keyframes are never static.
        return list.isEmpty() || (list.size() == 1 && ((Keyframe) list.get(0)).hasNoInterpolators());
    }

    public KeyframeData(Object obj, int i) {
        this.kind = i;
        this.keyframes = obj;
    }

    public KeyframeData() {
        this.kind = 1;
        char[] hexChars = HexUtil.HEX_CHARS;
        this.keyframes = new ArrayDeque(20);
    }

    public void release(Evictable evictable) {
        ArrayDeque arrayDeque = (ArrayDeque) this.keyframes;
        // The pool holds at most 20 entries; anything released beyond that is simply not kept.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(evictable);
        }
    }

    @Override
    public ModelLoader build(LoaderFactory loaderFactory) {
        return new StreamLoaderFactory((FileCodec) this.keyframes, 2);
    }

    @Override
    public String toString() {
        // Kind 0 prints "values=[...]", or an empty string for an empty list. Other kinds use
        // Object's toString.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.keyframes;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
