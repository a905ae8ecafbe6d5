/*
 * Rebuilds a Set from an org.json.alipay.a_2 value. Each element is deserialized through
 * JsonConverters into the declared element type, or into Object when the type has no type
 * argument, and the results are gathered in a HashSet.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.JSONException;

public final class SetDeserializer implements ObjectConverter {
    @Override
    public final Object deserialize(Object input, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        // Input of any other exact class yields null; subclasses don't match either, because the
        // classes are compared with equals.
        if (!input.getClass().equals(org.json.alipay.a_2.class)) {
            return null;
        } else {
            org.json.alipay.a_2 array = (org.json.alipay.a_2) input;
            HashSet output = new HashSet();
            Type componentType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            int index = 0;

            for (int length = array.a(); index < length; ++index) {
                Object item = JsonConverters.deserialize(array.a(index), componentType);
                // Elements that are equal after conversion collapse into one entry, and the set's
                // iteration order need not follow the array's order.
                output.add(item);
            }

            return output;
        }
    }

    @Override
    public final boolean isSupported(Class type) {
        // Accepts Set and any subtype of it, but the result built in deserialize is a HashSet.
        return Set.class.isAssignableFrom(type);
    }
}
