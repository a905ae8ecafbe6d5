/*
 * A list that refuses null elements and turns bad indices and thrown exceptions into log entries
 * with a neutral return value instead of an exception. Single-element add and set drop a null
 * argument with a log. Bulk adds skip collections that CollectionUtils.isEmpty flags and otherwise
 * pass a CollectionUtils.copyOf result to the superclass. Removals and set check bounds against
 * size() first, then call the superclass inside a try block, so any exception becomes an error log
 * and a false or null result.
 */
package com.hihonor.adsdk.common.safe.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.util.CollectionUtils;

import java.util.Collection;

import unnamed.MiscUtils;
import unnamed.TextBuilderUtil;

public class NullSafeArrayList<E> extends SafeArrayList<E> {
    private static final String TAG2 = "SafeArrayList";

    public NullSafeArrayList() {
        super();
    }

    public NullSafeArrayList(int i) {
        // A negative capacity such as -5 is clamped to 0 before it reaches the superclass.
        super(Math.max(i, 0));
    }

    public NullSafeArrayList(@NonNull Collection<? extends E> collection) {
        super(CollectionUtils.copyOf(collection));
    }

    @Override // java.util.ArrayList, java.util.List
    public void add(int i, E e) {
        if (e == null) {
            // Apart from the warning the null is dropped, and the void signature gives the caller
            // no failure signal.
            Logger.warn("SafeArrayList", "add single element for index fail.Cause by add element is null.");
        } else {
            super.add(i, e);
        }
    }

    @Override // java.util.ArrayList, java.util.List, java.util.Collection
    public boolean add(E e) {
        if (e == null) {
            Logger.warn("SafeArrayList", "add single element fail.Cause by add element is null.");
            return false;
        }
        return super.add(e);
    }

    @Override // java.util.ArrayList, java.util.List, java.util.Collection
    public boolean addAll(int i, @NonNull Collection<? extends E> collection) {
        // A flagged collection returns false without touching the list, which callers read as no
        // change.
        if (CollectionUtils.isEmpty(collection)) {
            Logger.warn("SafeArrayList", "add all Collection for index fail.Cause by add Collection is null.");
            return false;
        }
        return super.addAll(i, CollectionUtils.copyOf(collection));
    }

    @Override // java.util.ArrayList, java.util.List, java.util.Collection
    public boolean addAll(@NonNull Collection<? extends E> collection) {
        if (CollectionUtils.isEmpty(collection)) {
            Logger.warn("SafeArrayList", "add all Collection fail.Cause by add Collection is null.");
            return false;
        }
        return super.addAll(CollectionUtils.copyOf(collection));
    }

    @Override // java.util.ArrayList, java.util.List, java.util.Collection
    public boolean remove(@Nullable Object obj) {
        try {
            return super.remove(obj);
        } catch (Exception e) {
            Logger.error("SafeArrayList", MiscUtils.appendErrorMessage(e, new StringBuilder("remove object error. ")));
            return false;
        }
    }

    @Override // java.util.ArrayList, java.util.List
    public E remove(int i) {
        int size = size();
        // Valid indices run from 0 to size-1. With size 3, index 3 or -1 skips the removal, logs
        // both numbers and returns null, the same value a removed null element would return.
        if (i < size && i >= 0) {
            try {
                return super.remove(i);
            } catch (Exception e) {
                Logger.error("SafeArrayList", MiscUtils.appendErrorMessage(e, new StringBuilder("remove index element error. ")));
                return null;
            }
        }
        Logger.info("SafeArrayList", TextBuilderUtil.concatIntPair(i, size, "remove index element fail,cause by index out of bounds.index = ", ", size = "));
        return null;
    }

    @Override // java.util.ArrayList, java.util.List, java.util.Collection
    public boolean removeAll(@NonNull Collection<?> collection) {
        // The empty check runs before the try block, so an empty argument returns false without
        // calling the superclass.
        if (CollectionUtils.isEmpty(collection)) {
            Logger.warn("SafeArrayList", "remove all Collection fail.Cause by add Collection is null.");
            return false;
        }
        try {
            return super.removeAll(collection);
        } catch (Exception e) {
            Logger.error("SafeArrayList", MiscUtils.appendErrorMessage(e, new StringBuilder("remove all Collection error.Cause by ")));
            return false;
        }
    }

    /**
     * Widened from ArrayList's protected access to public. Bad bounds only log a warning and
     * return, so the list is left unchanged.
     */
    @Override // java.util.ArrayList
    public void removeRange(int i, int i2) {
        if (i < 0 || i2 < 0) {
            Logger.warn("SafeArrayList", TextBuilderUtil.concatIntPair(i, i2, "don't remove range cause by fromIndex or toIndex < 0. fromIndex = ", ", toIndex = "));
        } else if (i < size() && i2 <= size()) {
            if (i2 < i) {
                Logger.warn("SafeArrayList", TextBuilderUtil.concatIntPair(i, i2, "don't remove range cause by toIndex < fromIndex. fromIndex = ", ", toIndex = "));
                return;
            }
            try {
                super.removeRange(i, i2);
            } catch (Exception e) {
                Logger.error("SafeArrayList", MiscUtils.appendErrorMessage(e, new StringBuilder("remove range error. ")));
            }
        } else {
            Logger.warn("SafeArrayList", TextBuilderUtil.concatIntPair(i, i2, "don't remove range cause by fromIndex or toIndex > size. fromIndex = ", ", toIndex = "));
        }
    }

    @Override // java.util.ArrayList, java.util.List
    public E set(int i, E e) {
        // The null check comes before the bounds check. Null is also what a bad index or an
        // exception returns, so the return value alone does not show which case happened.
        if (e == null) {
            Logger.info("SafeArrayList", "set list element fail, cause by element is null");
            return null;
        }
        int size = size();
        if (i < size && i >= 0) {
            try {
                return super.set(i, e);
            } catch (Exception e2) {
                Logger.error("SafeArrayList", MiscUtils.appendErrorMessage(e2, new StringBuilder("set list element error, cause by ")));
                return null;
            }
        }
        Logger.info("SafeArrayList", TextBuilderUtil.concatIntPair(i, size, "set list element fail, cause by index > size ,index = ", ", size = "));
        return null;
    }
}
