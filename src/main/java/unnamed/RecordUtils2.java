/*
 * Static helpers with no shared state: SHA-1 hex hashing, continuation interception, JSON key
 * setting and merging, reflection type checks, click wiring, and a reflective test for a main
 * looper. Each method works alone and none calls another.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RecordUtils2 {

    public static final TimestampHolder lock = new TimestampHolder();

    public static String sha1(String input) {
        try {
            // Empty input returns null instead of the hash of an empty string.
            if (StringUtils.isEmpty(input)) {
                return null;
            } else {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                // Hashes the UTF-8 bytes, so the result does not depend on the platform charset.
                messageDigest.update(input.getBytes("UTF-8"));
                byte[] digest = messageDigest.digest();
                StringBuilder builder = new StringBuilder();

                for (int i = 0; i != digest.length; ++i) {
                    // Each byte becomes two lowercase hex digits, so the 20-byte SHA-1 digest
                    // gives a 40-character string.
                    builder.append(String.format("%02x", new Byte(digest[i])));
                }

                input = builder.toString();
                return input;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the receiver unchanged unless it is a ContinuationImpl whose intercepted() gives a
     * non-null value, in which case that value is returned.
     */
    public static Continuation intercept(Continuation receiver) {
        Objects.requireNonNull(receiver);
        Continuation result;
        lookup: {
            result = receiver;
            if (!(receiver instanceof ContinuationImpl)) {
                receiver = null;
            }

            ContinuationImpl impl = (ContinuationImpl) receiver;
            if (impl != null) {
                Continuation<Object> intercepted = impl.intercepted();
                if (intercepted != null) {
                    result = intercepted;
                    break lookup;
                }
            }
        }

        return result;
    }

    /**
     * A null Boolean deletes the key, so null is never stored as a value.
     */
    public static void putOrRemoveBoolean(JSONObject jsonObject, String key, Boolean bool) throws JSONException {
        if (bool == null) {
            jsonObject.remove(key);
        } else {
            jsonObject.put(key, bool);
        }
    }

    /**
     * Copies first and then second, so on a duplicate key the value from second wins. A null
     * source is skipped. A JSONException is logged and the keys copied so far are returned.
     */
    public static JSONObject mergeJson(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        JSONObject[] sources = {first, second};
        try {
            for (int i = 0; i < 2; i++) {
                JSONObject source = sources[i];
                if (source != null) {
                    Iterator<String> keys = source.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        merged.put(key, source.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            AppRuntime.logThrowable(e);
        }
        return merged;
    }

    /**
     * Primitives, String and the boxed wrappers count as simple, and Void is included too. Every
     * other class, including arrays, gives false.
     */
    public static boolean isSimpleType(Class valueClass) {
        if (valueClass.isPrimitive()) {
            return true;
        }
        if (valueClass.equals(String.class) || valueClass.equals(Integer.class) || valueClass.equals(Long.class) || valueClass.equals(Double.class) || valueClass.equals(Float.class) || valueClass.equals(Boolean.class) || valueClass.equals(Short.class) || valueClass.equals(Character.class) || valueClass.equals(Byte.class) || valueClass.equals(Void.class)) {
            return true;
        }
        return false;
    }

    /**
     * A Class is returned as is. A ParameterizedType is unwrapped recursively to its raw type,
     * e.g. List<String> gives List.
     */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        }
        // Any other Type goes to ThrowHelper3.throwIllegalArgument, and null is returned only if
        // that call returns normally.
        ThrowHelper3.throwIllegalArgument("TODO");
        return null;
    }

    public static void setOnClick(final View view, final ResultSupplier resultSupplier) {
        Objects.requireNonNull(view);
        view.setOnClickListener(new ClickAdapter(resultSupplier));
    }

    /**
     * Reflection keeps this from linking against android.os.Looper, so where the class or method
     * is missing it returns false instead of failing.
     */
    public static boolean hasMainLooper() {
        try {
            return Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper", new Class[0]).invoke(null, new Object[0]) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
            return false;
        }
    }
}
