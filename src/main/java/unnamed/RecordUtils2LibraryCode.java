package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Members moved out of RecordUtils2: the Kotlin standard library's own
 * createCoroutineUnintercepted (a suspend block wrapped in the library's restricted or context
 * continuation), on its internal continuation classes. Only the left-out sequence builder
 * (TypedIterableAdapterLibraryKind) calls it; the app's sequences run on the served Kotlin
 * standard library. And the Alipay SDK's store of pending statistic records (in its encrypted
 * preferences, now MiscUtils2LibraryCode); only the SDK's left-out record tasks call it. Left out
 * of the build.
 */
public final class RecordUtils2LibraryCode {

    /**
     * A null invoke throws here. A BaseContinuationImpl builds its own continuation; otherwise the
     * wrapper type depends on whether the context is EmptyContext.
     */
    public static Continuation createCoroutine(Continuation completion, Continuation continuation, BinaryInvoker invoke) {
        Objects.requireNonNull(invoke);
        if (invoke instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) invoke).create(completion, continuation);
        }
        CoroutineContext context = continuation.getContext();
        return context == EmptyContext.INSTANCE ? new DispatchedCoroutine(continuation, completion, invoke) : new SuspendBlockContinuation(continuation, context, invoke, completion);
    }

    /**
     * All record methods lock the class, so the load, modify and save steps in remove and append
     * never interleave. Write failures are logged and swallowed.
     */
    public static synchronized void saveRecords(Context context, MultiTypeHandler records) {
        try {
            MiscUtils2LibraryCode.putEncryptedPref(null, context, "alipay_cashier_statistic_record", records.toJsonString());
        } catch (Throwable e) {
            AppRuntime.logThrowable(e);
        }
    }

    /**
     * Never returns null: an empty or unreadable store yields an empty handler.
     */
    public static synchronized MultiTypeHandler loadRecords(Context context) {
        try {
            String stored = MiscUtils2LibraryCode.getEncryptedPref(null, context, "alipay_cashier_statistic_record", null);
            if (TextUtils.isEmpty(stored)) {
                return new MultiTypeHandler();
            }
            return new MultiTypeHandler(stored);
        } catch (Throwable e) {
            AppRuntime.logThrowable(e);
            return new MultiTypeHandler();
        }
    }

    /**
     * Removes every key mapped to this value. Nothing happens for a null context, an empty value
     * or an empty store.
     */
    public static synchronized void removeRecord(Context context, String value) {
        AppRuntime.logDebug("RecordPref", "stat remove " + value);
        if (context != null && !TextUtils.isEmpty(value)) {
            MultiTypeHandler records = loadRecords(context);
            if (!((LinkedHashMap) records.target).isEmpty()) {
                try {
                    // Keys are collected first because removing during entrySet iteration would
                    // throw ConcurrentModificationException.
                    ArrayList keys = new ArrayList();
                    for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) records.target).entrySet()) {
                        if (value.equals(entry.getValue())) {
                            keys.add((String) entry.getKey());
                        }
                    }
                    Iterator it = keys.iterator();
                    while (it.hasNext()) {
                        ((LinkedHashMap) records.target).remove((String) it.next());
                    }
                    saveRecords(context, records);
                    keys.size();
                } catch (Throwable e) {
                    AppRuntime.logThrowable(e);
                    ((LinkedHashMap) records.target).size();
                    // If removal fails, the whole store is reset to empty.
                    saveRecords(context, new MultiTypeHandler());
                }
            }
        }
    }

    /**
     * An empty key gets a random UUID. An existing key has its value overwritten.
     */
    public static synchronized void appendRecord(Context context, String value, String key) {
        AppRuntime.logDebug("RecordPref", "stat append " + key + " , " + value);
        if (context != null && !TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(key)) {
                key = UUID.randomUUID().toString();
            }
            MultiTypeHandler records = loadRecords(context);
            // Clears once there are more than 20 entries, so the store holds at most 21: an append
            // at 21 leaves just 1.
            if (((LinkedHashMap) records.target).size() > 20) {
                ((LinkedHashMap) records.target).clear();
            }
            ((LinkedHashMap) records.target).put(key, value);
            saveRecords(context, records);
        }
    }
}
