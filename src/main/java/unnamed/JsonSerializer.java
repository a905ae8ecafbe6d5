/*
 * Turns an object graph into plain values for JSON. Null stays null, basic values pass through,
 * enums become names, dates become epoch milliseconds, and maps become sorted maps with String
 * keys. Lists and arrays become ArrayLists, and model objects become sorted maps of their non-null
 * fields. The adapters in converters are tried in order, and the first one that accepts the class
 * and yields a non-null result wins; elements and fields are converted recursively through
 * convert.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public abstract class JsonSerializer {
    public final static int ARRAY = 0;
    public final static int LIST = 1;
    public final static int DATE = 2;
    public final static int ENUM = 3;
    public final static int MODEL = 4;
    public final static int MAP = 5;
    public final static int BASIC = 6;
    /**
     * Order matters: MODEL is tried last, so it only sees classes for which none of the earlier
     * adapters produced a result.
     */
    public final static ArrayList converters = new ArrayList();

    static {
        converters.add(new JsonTypeAdapter(BASIC));
        converters.add(new JsonTypeAdapter(ENUM));
        converters.add(new JsonTypeAdapter(DATE));
        converters.add(new JsonTypeAdapter(MAP));
        converters.add(new JsonTypeAdapter(LIST));
        converters.add(new JsonTypeAdapter(ARRAY));
        converters.add(new JsonTypeAdapter(MODEL));
    }

    /**
     * Returns null for null input, and hands the class to ThrowHelper3 when no adapter yields a
     * non-null result.
     */
    public static Object convert(Object obj) throws IllegalAccessException {
        if (obj == null) {
            return null;
        } else {
            Class type = obj.getClass();
            int size = converters.size();
            for (int i = 0; i < size; ++i) {
                JsonTypeAdapter converter = (JsonTypeAdapter) converters.get(i);
                if (converter.isSupported(type)) {
                    Object result;
                    switch (converter.kind) {
                        case MODEL:
                            Class clazz = obj.getClass();
                            Field[] fields = clazz.getDeclaredFields();
                            Map result1 = new TreeMap();
                            // Walks from the runtime class up to, but not including, Object,
                            // collecting each level's declared fields. A superclass field with the
                            // same name as a subclass field overwrites the subclass value in the
                            // TreeMap, because it is put later.
                            while (!clazz.equals(Object.class)) {
                                if (fields != null && fields.length > 0) {
                                    int fieldCount = fields.length;

                                    for (int index = 0; index < fieldCount; ++index) {
                                        Field field = fields[index];
                                        Object value;
                                        // The field named this$0, the outer-instance reference of
                                        // inner classes, is skipped so that the enclosing object
                                        // isn't serialized.
                                        if (field != null && !"this$0".equals(field.getName())) {
                                            boolean accessable = field.isAccessible();
                                            // Private fields are read by allowing access for the
                                            // moment; the earlier accessible flag is restored only
                                            // when the value is non-null.
                                            field.setAccessible(true);
                                            Object val = field.get(obj);
                                            if (val != null) {
                                                field.setAccessible(accessable);
                                                value = convert(val);
                                            } else {
                                                value = null;
                                            }
                                        } else {
                                            value = null;
                                        }

                                        // Fields that are null, or whose converted value is null,
                                        // are left out of the map.
                                        if (value != null) {
                                            result1.put(field.getName(), value);
                                        }
                                    }
                                }

                                clazz = clazz.getSuperclass();
                                fields = clazz.getDeclaredFields();
                            }

                            result = result1;
                            break;
                        case BASIC:
                            result = obj;
                            break;
                        case LIST: {
                            ArrayList items = new ArrayList();
                            result = items;
                            // Elements are copied in iteration order; null elements stay as null
                            // entries, since convert(null) returns null.
                            for (Object o : (Iterable) obj) {
                                items.add(convert(o));
                            }
                            break;
                        }
                        case MAP:
                            Map map = (Map) obj;
                            Map newmap = new TreeMap();

                            for (Object o : map.entrySet()) {
                                Map.Entry entry = (Map.Entry) o;
                                Object value;
                                // Only String keys are allowed. A non-String key goes to
                                // JsonErrors, and if that call returns, the result becomes null,
                                // so the next adapter is tried.
                                if (entry.getKey() instanceof String) {
                                    value = (String) entry.getKey();
                                } else {
                                    JsonErrors.throwIllegalArgument("Map key must be String!");
                                    newmap = null;
                                    break;
                                }

                                Object entryvalue = entry.getValue();
                                newmap.put((String) value, convert(entryvalue));
                            }

                            result = newmap;
                            break;
                        case ARRAY: {
                            Object[] array = (Object[]) obj;
                            ArrayList elements = new ArrayList();
                            int length = array.length;
                            for (int index = 0; index < length; ++index) {
                                elements.add(convert(array[index]));
                            }
                            result = elements;
                            break;
                        }
                        case ENUM:
                            // Enum values become their declared constant name; for example,
                            // LayerType.HARDWARE gives "HARDWARE".
                            result = ((Enum) obj).name();
                            break;
                        case DATE:
                            // Dates become milliseconds since the epoch, as a Long.
                            result = ((Date) obj).getTime();
                            break;
                        default:
                            result = obj;
                    }

                    // A null result lets a later adapter in the list try the same object.
                    if (result != null) {
                        return result;
                    }
                }
            }

            ThrowHelper3.throwIllegalArgumentWithObject("Unsupported Class : ", obj.getClass());
            return null;
        }
    }
}
