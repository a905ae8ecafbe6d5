/*
 * FrameBinder base whose bindData calls the subclass's onFloatChanged; neither the target nor the
 * Float value is passed on.
 */
package unnamed;

public abstract class FloatPropertySetter extends FrameBinder {

    public abstract void onFloatChanged();

    public FloatPropertySetter(String key) {
        super(key);
    }

    @Override
    public final void bindData(Object target, Float value) {
        Integer frame = value == null ? null : Integer.valueOf(value.intValue());
        onFloatChanged();
    }
}
