/*
 * ArrayList whose mutators and get turn bad indices and thrown exceptions into log entries and
 * failure values. They return false, null or a caller-given default, or do nothing. Each indexed
 * method reads size() once and checks the index against it before delegating to ArrayList. A
 * try/catch around the delegated call then logs, through MiscUtils.appendErrorMessage, any
 * exception that still escapes. Collection arguments that CollectionUtils.isEmpty reports as empty
 * are turned away before any work is done. get goes through getSafe, so an out-of-range read
 * yields null rather than throwing.
 */
package com.hihonor.adsdk.common.safe.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.MiscUtils;
import unnamed.TextBuilderUtil;

/**
 * ArrayList扩展，提供方法防护和异常防护的安全保护
 */
public class SafeArrayList<E> extends ArrayList<E> {
    private static final String LOG_TAG = "SafeArrayList";

    public SafeArrayList() {
        super();
    }

    public SafeArrayList(int initialCapacity) {
        // A negative capacity is raised to 0, so new SafeArrayList(-3) behaves like new
        // SafeArrayList(0) instead of throwing IllegalArgumentException.
        super(Math.max(initialCapacity, 0));
    }

    public SafeArrayList(@NonNull Collection<? extends E> collection) {
        super(collection);
    }

    @Override
    public boolean add(E e) {
        // Any exception from the underlying add is logged, and false is returned in place of the
        // exception.
        try {
            return super.add(e);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("add single element error. ")));
            return false;
        }
    }

    @Override
    public void add(int index, E e) {
        int size = size();
        // Insertion allows index == size, which appends. With size 2, add(2, e) appends, while
        // add(3, e) or add(-1, e) only logs a warning and leaves the list unchanged.
        if (index > size || index < 0) {
            Logger.warn(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                "add single element for index fail.Cause by index out of range index = ", ", size = "));
            return;
        }
        try {
            super.add(index, e);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("add single element for index error. ")));
        }
    }

    @Override
    public boolean remove(@Nullable Object o) {
        try {
            return super.remove(o);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("remove object error. ")));
            return false;
        }
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        // An empty or rejected collection returns false at once, which matches ArrayList's own
        // false for adding nothing.
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG, "add all Collection fail.Cause by add Collection is null.");
            return false;
        }

        try {
            return super.addAll(c);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("add all Collection error. ")));
            return false;
        }
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends E> c) {
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG, "add all Collection for index fail.Cause by add Collection is null.");
            return false;
        }
        int size = size();
        if (index > size || index < 0) {
            Logger.warn(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                    "add all Collection for index fail.Cause by add index out of bounds. index = ", ", size = "));
            return false;
        }
        try {
            return super.addAll(index, c);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("add all Collection for index error. ")));
            return false;
        }
    }

    @Override
    public E remove(int index) {
        int size = size();
        // Unlike insertion, removal needs index < size. With size 3, remove(3) logs and returns
        // null, the same value as removing a stored null.
        if (index >= size || index < 0) {
            Logger.info(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                "remove index element fail,cause by index out of bounds.index = ", ", size = "));
            return null;
        }
        try {
            return super.remove(index);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("remove index element error. ")));
            return null;
        }
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG, "remove all Collection fail.Cause by add Collection is null.");
            return false;
        }
        try {
            return super.removeAll(c);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("remove all Collection error.Cause by ")));
            return false;
        }
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        // The bounds are checked in a fixed order: negatives first, then the upper bounds against
        // the current size, then the order of the two ends. For example, with size 5,
        // removeRange(1, 4) deletes indices 1 to 3, removeRange(4, 2) fails the third check, and
        // removeRange(-1, 2) fails the first.
        if (fromIndex < 0 || toIndex < 0) {
            Logger.warn(LOG_TAG, TextBuilderUtil.concatIntPair(fromIndex, toIndex,
                    "don't remove range cause by fromIndex or toIndex < 0. fromIndex = ", ", toIndex = "));
            return;
        }
        // A fromIndex equal to size is rejected even when the range is empty. With size 3,
        // removeRange(3, 3) logs and returns, and on an empty list every call stops here.
        if (fromIndex >= size() || toIndex > size()) {
            Logger.warn(LOG_TAG, TextBuilderUtil.concatIntPair(fromIndex, toIndex,
                    "don't remove range cause by fromIndex or toIndex > size. fromIndex = ", ", toIndex = "));
            return;
        }
        if (toIndex < fromIndex) {
            Logger.warn(LOG_TAG, TextBuilderUtil.concatIntPair(fromIndex, toIndex,
                    "don't remove range cause by toIndex < fromIndex. fromIndex = ", ", toIndex = "));
            return;
        }
        try {
            super.removeRange(fromIndex, toIndex);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("remove range error. ")));
        }
    }

    @Override
    public E set(int index, E element) {
        int size = size();
        // The index must name an existing slot. On failure null comes back, as it also does when
        // the replaced element was null.
        if (index >= size || index < 0) {
            Logger.info(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                    "set list element fail, cause by index > size ,index = ", ", size = "));
            return null;
        }
        try {
            return super.set(index, element);
        } catch (Exception exception) {
            Logger.error(LOG_TAG,
                    MiscUtils.appendErrorMessage(exception, new StringBuilder("set list element error, cause by ")));
            return null;
        }
    }

    @Override
    public E get(int index) {
        // Reads go through getSafe with a null default, so get never throws
        // IndexOutOfBoundsException from here.
        return getSafe(index, null);
    }

    /**
     * Returns defaultValue whenever the index is outside [0, size) or the read throws. With size
     * 2, getSafe(5, "x") gives "x" and getSafe(1, "x") gives the element at index 1.
     */
    public E getSafe(int index, E defaultValue) {
        int size = size();
        if (index >= size || index < 0) {
            Logger.info(LOG_TAG, TextBuilderUtil.concatIntPair(index, size,
                    "get list element fail, cause by index > size ,index = ", ", size = "));
            return defaultValue;
        }
        try {
            return super.get(index);
        } catch (Exception exception) {
            Logger.error(LOG_TAG, MiscUtils.appendErrorMessage(exception,
                    new StringBuilder("get list element error.")));
            return defaultValue;
        }
    }
}
