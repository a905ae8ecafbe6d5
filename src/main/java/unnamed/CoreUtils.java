/*
 * Static helpers shared across the program: building a result-status string, argument checks that
 * fail through Failures, PBKDF2 key derivation, stack-trace rendering that stays empty for
 * unknown-host errors, and conversions from a Collection to an Object array or a typed array. Both
 * array conversions use Collection.size() only to size the first buffer and then trust the
 * iterator. If the iterator yields more elements, the buffer grows by about half. If it yields
 * fewer, the array is trimmed or a null is written after the last element.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class CoreUtils {

    public static volatile boolean initialized;
    public static volatile String lastKey;

    /**
     * One shared zero-length array returned for empty collections, so callers never get a freshly
     * allocated empty array.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final Symbol NONE = new Symbol("NONE");
    public static final Symbol PENDING = new Symbol("PENDING");

    /**
     * Maps external code 6001 to an internal code through MiscUtils, then converts it back to
     * external form and pairs it with that code's message and an empty result.
     */
    public static String buildCancelStatus() {
        int internalStatus = MiscUtils.toInternalCode(6001);
        return formatResult(MiscUtils.toExternalCode(internalStatus), MiscUtils.getResultMessage(internalStatus), "");
    }


    /**
     * Passes the status, the memo and the literal fragments to MiscHelpers.buildSequence;
     * CommonUtils3 then appends the result and a closing brace.
     */
    public static String formatResult(int status, String memo, String result) {
        return CommonUtils3.appendStringsToBuilder(MiscHelpers.buildSequence(status, "resultStatus={", "};memo={", memo, "};result={"), result, "}");
    }

	/**
	 * 参数为null时报错
	 */
	public static void requireNonNull(Object ref, String message) {
		if (ref == null) {
			Failures.illegalArgument(message);
		}
	}

    public static void requireNotEmpty(String value, String message) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one fails the check.
        if (TextUtils.isEmpty(value)) {
            Failures.illegalArgument(message);
        }
    }

	/**
	 * Derives a key from pass and the salt with 10000 iterations, using HMAC-SHA256 when
	 * version256 is set and HMAC-SHA1 otherwise. len is the key length in bits, so 256 gives 32
	 * bytes. An algorithm or key-spec failure is logged and returns an empty array instead of
	 * throwing, so callers must check the length.
	 */
	public static byte[] pbkdf2(char[] pass, byte[] str2Array, int len, boolean version256) {
		SecretKeyFactory factory;
		PBEKeySpec spec = new PBEKeySpec(pass, str2Array, 10000, len);

		try {
			if (version256) {
				factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
			} else {
				factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			}
			SecretKey secret = factory.generateSecret(spec);
			return secret.getEncoded();
		} catch (NoSuchAlgorithmException e) {
			NetworkUtils.logError("PBKDF2", "pbkdf exception : " + e.getMessage());
			return new byte[0];
		} catch (InvalidKeySpecException e) {
			NetworkUtils.logError("PBKDF2", "pbkdf exception : " + e.getMessage());
			return new byte[0];
		}
	}


    /**
     * Returns "" for null input or when any throwable in the cause chain is an
     * UnknownHostException; otherwise it returns the full printed stack trace of th.
     */
    public static String stackTraceToString(Throwable th) {
        if (th == null) {
            return "";
        }
        Throwable temp = th;
        while (temp != null) {
            if (temp instanceof UnknownHostException) {
                return "";
            }
            temp = temp.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        th.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Copies the iterator's elements into a new Object array. An empty size or an iterator with no
     * elements returns EMPTY_ARRAY.
     */
    public static final Object[] toObjectArray(Collection collection) {
        int size = collection.size();
        if (size != 0) {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result = new Object[size];
                int index = 0;
                while (true) {
                    result[index++] = iterator.next();
                    if (index >= result.length) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        // The buffer grows to (n*3+1)>>>1, so 4 becomes 6. If that overflows int
                        // and is not above index, the size falls back to 2147483645, and beyond
                        // that no array can hold more.
                        int newSize = index * 3 + 1 >>> 1;
                        if (newSize <= index) {
                            if (index < 2147483645) {
                                newSize = 2147483645;
                            } else {
                                throw new OutOfMemoryError();
                            }
                        }

                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        // The iterator gave fewer elements than size() reported, so the array is
                        // shrunk to exactly index entries.
                        result = Arrays.copyOf(result, index);
                        return result;
                    }
                }
                return result;
            }
        }
        return EMPTY_ARRAY;
    }

    /**
     * Follows the toArray(T[]) contract: it fills array when it is large enough and otherwise
     * allocates a new one of the same component type. When the caller's array has spare room, the
     * slot after the last element is set to null. An empty collection nulls array[0].
     */
    public static final Object[] toTypedArray(Collection collection, Object[] array) {
        int size = collection.size();
        int index = 0;
        if (size == 0) {
            if (array.length > 0) {
                array[0] = null;
                return array;
            }
        } else {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                Object[] result;
                if (size <= array.length) {
                    result = array;
                } else {
                    // Reflection keeps the runtime component type of the caller's array, so a
                    // String[] argument gives a String[] result.
                    result = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
                }

                while (true) {
                    int next = index + 1;
                    result[index] = iterator.next();
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        int newSize = next * 3 + 1 >>> 1;
                        if (newSize <= next) {
                            newSize = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }

                        result = Arrays.copyOf(result, newSize);
                    } else if (!iterator.hasNext()) {
                        // Only the caller's own array gets the null marker after the last element;
                        // an allocated array is trimmed to next entries instead.
                        if (result == array) {
                            array[next] = null;
                            return array;
                        }
                        return Arrays.copyOf(result, next);
                    }
                    index = next;
                }
            }
            // Reached when size() was nonzero but the iterator had no elements.
            if (array.length > 0) {
                array[0] = null;
            }
        }
        return array;
    }


}
