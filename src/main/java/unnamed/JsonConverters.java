/*
 * Deserializes a value into a target type by trying the registered converters in list order. It
 * returns the first non-null result from a converter that supports the type's raw class. If no
 * converter produces one, it returns null.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.alipay.JSONException;

public abstract class JsonConverters {
    public static final ArrayList converters = new ArrayList();

    static {
        converters.add(new JsonTypeAdapter(6));
        converters.add(new JsonTypeAdapter(3));
        converters.add(new JsonTypeAdapter(2));
        converters.add(new JsonTypeAdapter(5));
        converters.add(new SetDeserializer());
        converters.add(new JsonTypeAdapter(1));
        converters.add(new JsonTypeAdapter(0));
        converters.add(new JsonTypeAdapter(4));
    }

    public static final Object deserialize(Object object, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        Iterator it = converters.iterator();
        while (it.hasNext()) {
            ObjectConverter converter = (ObjectConverter) it.next();
            if (converter.isSupported(RecordUtils2.getRawClass(type))) {
                Object deserialize = converter.deserialize(object, type);
                // A null result from a supporting converter does not end the search; the next
                // supporting converter is tried.
                if (deserialize != null) {
                    return deserialize;
                }
            }
        }
        return null;
    }
}
