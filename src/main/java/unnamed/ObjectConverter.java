package unnamed;

import java.lang.reflect.Type;

import org.json.alipay.JSONException;

/**
 * 将对象转换为指定类型
 */
public interface ObjectConverter {
    /**
     * Converts value to the given target type; reflection and JSON errors reach the caller.
     */
    Object deserialize(Object value, Type type) throws IllegalAccessException, InstantiationException, JSONException;

    /**
     * Tells whether this converter can handle clazz.
     */
    boolean isSupported(Class clazz);
}
