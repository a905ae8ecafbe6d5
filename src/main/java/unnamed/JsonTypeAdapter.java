/*
 * Converts an already parsed value into a Java object of a requested Type, with kind choosing one
 * strategy for both isSupported and deserialize: arrays (0), collections (1), Date from a Long
 * (2), enums by name (3), any class filled through its fields (4), String-keyed maps (5), and
 * pass-through otherwise. Elements, field values and map values are converted recursively through
 * JsonConverters.deserialize with the nested Type. For kinds 0, 1, 4 and 5, an input whose class
 * is not exactly the expected org.json.alipay class yields null. Target types that cannot be
 * handled are passed to Failures.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.alipay.JSONException;

public final class JsonTypeAdapter implements ObjectConverter {
    /**
     * Selects the strategy in both deserialize and isSupported; any value other than 0 to 5
     * selects pass-through of simple types.
     */
    public final int kind;

    public JsonTypeAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Maps a declared map type to a new empty instance, with interfaces getting a standard
     * implementation: Map and HashMap get HashMap, SortedMap and TreeMap get TreeMap, and
     * ConcurrentMap and ConcurrentHashMap get ConcurrentHashMap.
     */
    public static Map<Object, Object> newMapInstance(Type type) {
        Map<Object, Object> hashMap = new HashMap<>();
        if (type == Properties.class) {
            hashMap = new Properties();
        } else if (type == Hashtable.class) {
            hashMap = new Hashtable();
        } else if (type == IdentityHashMap.class) {
            hashMap = new IdentityHashMap();
        } else if (type == SortedMap.class || type == TreeMap.class) {
            hashMap = new TreeMap();
        } else if (type == ConcurrentMap.class || type == ConcurrentHashMap.class) {
            hashMap = new ConcurrentHashMap();
        } else if (type == Map.class || type == HashMap.class) {
            hashMap = new HashMap();
        } else if (type == LinkedHashMap.class) {
            hashMap = new LinkedHashMap();
        } else if (type instanceof ParameterizedType) {
            // A parameterized type such as Map<String, Integer> recurses on its raw type Map and
            // so yields a HashMap.
            return newMapInstance(((ParameterizedType) type).getRawType());
        } else {
            // The checks above compare exact classes with ==, so a HashMap subclass or any other
            // map class lands here and needs an accessible no-argument constructor.
            Class<?> cls = (Class<?>) type;
            if (!cls.isInterface()) {
                try {
                    return (Map) cls.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("unsupport type " + type, e);
                }
            }
            // Interfaces outside the listed ones, such as NavigableMap, have no constructor to
            // call.
            Failures.failWithValue("unsupport type ", type);
            return null;
        }
        return hashMap;
    }

    @Override
    public Object deserialize(Object object, Type type) throws IllegalAccessException, InstantiationException, JSONException {
        String message;
        Type enumType;
        Collection collection = null;
        switch (this.kind) {
            case 0:
                // The class must match exactly; a subclass or any other input falls through to
                // null.
                if (object.getClass().equals(org.json.alipay.a_2.class)) {
                    org.json.alipay.a_2 array = (org.json.alipay.a_2) object;
                    // A GenericArrayType, as declared for T[] or List<String>[], goes to Failures
                    // instead.
                    if (!(type instanceof GenericArrayType)) {
                        Class<?> componentType = ((Class) type).getComponentType();
                        int length = array.a();
                        Object newInstance = Array.newInstance(componentType, length);
                        for (int i = 0; i < length; i++) {
                            // Element i of the input is converted to the component type and stored
                            // at index i; for a primitive array such as int[], Array.set unboxes
                            // the converted value.
                            Array.set(newInstance, i, JsonConverters.deserialize(array.a(i), componentType));
                        }
                        return newInstance;
                    }
                    Failures.fail("Does not support generic array!");
                }
                return null;
            case 1:
                if (object.getClass().equals(org.json.alipay.a_2.class)) {
                    // The checks below pick the first concrete collection the declared raw type
                    // can hold, so their order decides the outcome: Collection and Set get HashSet
                    // because it is tested first, List gets ArrayList, and SortedSet gets TreeSet.
                    Class<?> rawClass = RecordUtils2.getRawClass(type);
                    org.json.alipay.a_2 array = (org.json.alipay.a_2) object;
                    // AbstractCollection is checked first because it would otherwise also match
                    // HashSet.
                    if (rawClass == AbstractCollection.class) {
                        collection = new ArrayList();
                    } else if (rawClass.isAssignableFrom(HashSet.class)) {
                        collection = new HashSet();
                    } else if (rawClass.isAssignableFrom(LinkedHashSet.class)) {
                        collection = new LinkedHashSet();
                    } else if (rawClass.isAssignableFrom(TreeSet.class)) {
                        collection = new TreeSet();
                    } else if (rawClass.isAssignableFrom(ArrayList.class)) {
                        collection = new ArrayList();
                    } else if (rawClass.isAssignableFrom(EnumSet.class)) {
                        // The enum comes from the first type argument; for example, EnumSet<Color>
                        // gives an empty set of Color.
                        if (type instanceof ParameterizedType) {
                            enumType = ((ParameterizedType) type).getActualTypeArguments()[0];
                        } else {
                            enumType = Object.class;
                        }
                        collection = EnumSet.noneOf((Class) enumType);
                    } else {
                        try {
                            // Any other type needs an accessible no-argument constructor; a
                            // failure is passed to Failures and null is returned.
                            collection = (Collection) rawClass.newInstance();
                        } catch (Exception e) {
                            Failures.fail("create instane error, class ".concat(rawClass.getName()));
                            return null;
                        }
                    }
                    // Elements are converted only when their type is known from the first type
                    // argument; a raw collection type is refused after the collection has been
                    // built.
                    if (type instanceof ParameterizedType) {
                        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                        for (int i = 0; i < array.a(); i++) {
                            collection.add(JsonConverters.deserialize(array.a(i), elementType));
                        }
                        return collection;
                    }
                    Failures.fail("Does not support the implement for generics.");
                }
                return null;
            case 2:
                // The input must be a Long counting milliseconds from the epoch, as Date(long)
                // takes it; for example, 1000 is one second after the epoch.
                return new Date(((Long) object).longValue());
            case 3:
                // Matching uses the exact constant name from toString(); an unknown name makes
                // Enum.valueOf throw IllegalArgumentException.
                return Enum.valueOf((Class) type, object.toString());
            case 4:
                if (object.getClass().equals(org.json.alipay.b.class)) {
                    org.json.alipay.b jsonObject = (org.json.alipay.b) object;
                    Class<?> cls = (Class) type;
                    // Needs a no-argument constructor; the checked exceptions of newInstance are
                    // declared by deserialize.
                    Object instance = cls.newInstance();
                    // Fill matching fields of the class and all its superclasses
                    while (!cls.equals(Object.class)) {
                        Field[] declaredFields = cls.getDeclaredFields();
                        if (declaredFields != null && declaredFields.length > 0) {
                            for (Field field : declaredFields) {
                                String name = field.getName();
                                Type genericType = field.getGenericType();
                                // Matching is by Java field name; fields whose names are absent
                                // from the input keep the values the constructor set.
                                if (jsonObject.b(name)) {
                                    // Without this, private fields could not be written.
                                    field.setAccessible(true);
                                    field.set(instance, JsonConverters.deserialize(jsonObject.a(name), genericType));
                                }
                            }
                        }
                        // Because the walk goes upward, a field name declared in both a subclass
                        // and its superclass is filled in both.
                        cls = cls.getSuperclass();
                    }
                    return instance;
                }
                return null;
            case 5:
                if (object.getClass().equals(org.json.alipay.b.class)) {
                    org.json.alipay.b jsonObject = (org.json.alipay.b) object;
                    Map newMapInstance = newMapInstance(type);
                    // A raw Map declaration is refused because the value type comes from the
                    // second type argument.
                    if (type instanceof ParameterizedType) {
                        ParameterizedType parameterizedType = (ParameterizedType) type;
                        Type keyType = parameterizedType.getActualTypeArguments()[0];
                        Type valueType = parameterizedType.getActualTypeArguments()[1];
                        // Keys are taken from the input as Strings, so a declaration such as
                        // Map<Integer, X> is refused.
                        if (String.class != keyType) {
                            message = "Deserialize Map Key must be String.class";
                        } else {
                            Iterator keys = jsonObject.a();
                            while (keys.hasNext()) {
                                String key = (String) keys.next();
                                Object value = jsonObject.a(key);
                                // Values of a simple type are stored as read; values of any other
                                // type, such as Date, go through JsonConverters.deserialize first.
                                if (!RecordUtils2.isSimpleType((Class) valueType)) {
                                    value = JsonConverters.deserialize(value, valueType);
                                }
                                newMapInstance.put(key, value);
                            }
                            return newMapInstance;
                        }
                    } else {
                        message = "Deserialize Map must be Generics!";
                    }
                    // One failure call serves both messages set above.
                    Failures.fail(message);
                }
                return null;
            default:
                // Pass-through, paired with the simple-type check in isSupported.
                return object;
        }
    }

    /**
     * Reports per kind whether cls can be produced; kind 4 accepts every class.
     */
    @Override
    public boolean isSupported(Class cls) {
        switch (this.kind) {
            case 0:
                return cls.isArray();
            case 1:
                return Collection.class.isAssignableFrom(cls);
            case 2:
                return Date.class.isAssignableFrom(cls);
            case 3:
                return Enum.class.isAssignableFrom(cls);
            case 4:
                return true;
            case 5:
                return Map.class.isAssignableFrom(cls);
            default:
                return RecordUtils2.isSimpleType(cls);
        }
    }
}
