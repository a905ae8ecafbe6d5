/*
 * CopyOnWriteArrayList whose overridden mutators and get check arguments first and catch
 * exceptions from the parent. Failures are logged and reported as false, 0, null or a default
 * value rather than thrown. Indexed methods compare the index to a size() read taken just before
 * delegating. Because another thread may change the list between that read and the parent call,
 * the surrounding try/catch also covers an index that was valid at check time. Collection
 * arguments that CollectionUtils.isEmpty reports as empty are rejected up front. addAllAbsent
 * additionally strips nulls from a copy of its input.
 */
package com.hihonor.adsdk.common.safe.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.utils.CollectionUtils;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MiscUtils;
import unnamed.TextBuilderUtil;

/**
 * CopyOnWriteArrayList扩展，提供方法防护和异常防护的安全保护
 */
public class SafeCopyOnWriteArrayList<E> extends CopyOnWriteArrayList<E> {
    private static final String LOG_TAG = "SafeCopyOnWriteArrayList";

    public SafeCopyOnWriteArrayList() {
        super();
    }

    public SafeCopyOnWriteArrayList(@NonNull Collection<? extends E> collection) {
        // A null collection is replaced with an empty list, so the parent copy constructor gets a
        // non-null source.
        super(collection == null ? new CopyOnWriteArrayList<>() : collection);
    }

    public SafeCopyOnWriteArrayList(@NonNull E[] toCopyIn) {
        // The array is passed to the parent as given, without a null substitution like the one the
        // collection constructor applies.
        super(toCopyIn);
    }

    @Override
    public boolean add(E e) {
        try {
            return super.add(e);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite add single element error. Cause by ")));
            return false;
        }
    }

    @Override
    public void add(int index, E e) {
        // Index == size is accepted as an append. With size 4, add(4, e) appends and add(5, e)
        // logs and returns. Should a concurrent removal shrink the list after the size read, the
        // parent's exception is caught below.
        int size = size();
        if (index > size || index < 0) {
            Logger.warn(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                "CopyOnWrite add single element for index fail.Cause by index out of range index = ", ", size = "));
            return;
        }
        try {
            super.add(index, e);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite add single element for index error. Cause by ")));
        }
    }

    @Override
    public boolean remove(@Nullable Object o) {
        try {
            return super.remove(o);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite remove object error. ")));
            return false;
        }
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        // An empty or rejected collection returns false before the parent takes its lock or copies
        // its array.
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG, "CopyOnWrite add all Collection fail.Cause by add Collection is null.");
            return false;
        }
        try {
            return super.addAll(c);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite addAll collection error. Cause by ")));
            return false;
        }
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends E> c) {
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG, "CopyOnWrite add all Collection for index fail.Cause by add Collection is null.");
            return false;
        }
        int size = size();
        if (index > size || index < 0) {
            Logger.warn(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                "CopyOnWrite add all Collection for index fail.Cause by index out of range index = ", ", size = "));
            return false;
        }
        try {
            return super.addAll(index, c);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite add all Collection for index error.Cause by ")));
            return false;
        }
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG, "CopyOnWrite remove all collection fail.Cause by collection is null.");
            return false;
        }
        try {
            return super.removeAll(c);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite remove all collection error. ")));
            return false;
        }
    }

    @Override
    public E remove(int index) {
        int size = size();
        // Removal needs 0 <= index < size. Out-of-range calls log a warning and return null, the
        // same result as removing a null element.
        if (index >= size || index < 0) {
            Logger.warn(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                "CopyOnWrite remove index obj fail.Cause by index >= size or index < 0. index = ", ", size = "));
            return null;
        }
        try {
            return super.remove(index);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite remove index obj error. ")));
            return null;
        }
    }

    @Override
    public E set(int index, E element) {
        int size = size();
        // set follows the same bounds as remove. On failure it returns null and leaves the array
        // unchanged.
        if (index >= size || index < 0) {
            Logger.info(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                "CopyOnWrite set list element fail, cause by index > size or index < 0 ,index = ", ", size = "));
            return null;
        }
        try {
            return super.set(index, element);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite set list element error, cause by ")));
            return null;
        }
    }

    @Override
    public int addAllAbsent(@NonNull Collection<? extends E> c) {
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG, "CopyOnWrite addAllAbsent collection fail.Cause by collection is null.");
            return 0;
        }
        try {
            // Nulls are removed from a fresh copy, so CollectionUtils.removeNulls never changes
            // the caller's collection. Only the filtered copy goes to the parent, which returns
            // how many elements were actually appended. For example, [a, null, b] with a already
            // present yields 1.
            CopyOnWriteArrayList<E> temp = new CopyOnWriteArrayList<>(c);
            CollectionUtils.removeNulls(temp);
            return super.addAllAbsent(temp);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("CopyOnWrite addAllAbsent collection error. ")));
            return 0;
        }
    }

    @Override
    public boolean addIfAbsent(E e) {
        try {
            return super.addIfAbsent(e);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                new StringBuilder("CopyOnWrite addIfAbsent single element error. ")));
            return false;
        }
    }

    @Override
    public E get(int index) {
        // Reads are routed through getSafe with a null default, so an out-of-range get yields null
        // instead of throwing.
        return getSafe(index, null);
    }

    /**
     * Returns defaultValue for any index outside [0, size) at the time of the check. Otherwise it
     * returns the stored element.
     */
    public E getSafe(int index, E defaultValue) {
        int size = size();
        if (index >= size || index < 0) {
            Logger.info(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                    "get list element fail, cause by index > size ,index = ", ", size = "));
            return defaultValue;
        }
        // A concurrent shrink between the size check and this read surfaces as an exception. That
        // exception is caught, and defaultValue is returned.
        try {
            return super.get(index);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("get list element error.")));
            return defaultValue;
        }
    }
}
