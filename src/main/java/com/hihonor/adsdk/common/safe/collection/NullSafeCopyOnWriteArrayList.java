/*
 * Copy-on-write list that keeps null out of the SafeCopyOnWriteArrayList behaviour. Single-element
 * adds, set and addIfAbsent refuse a null argument: they log and report failure instead of storing
 * it. Collection input, whether it comes through a constructor or addAll, passes through
 * CollectionUtils.withoutNulls first. Whatever remains then goes to the parent, which still
 * applies its own range checks and catches exceptions.
 */
package com.hihonor.adsdk.common.safe.collection;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.utils.CollectionUtils;

import java.util.Collection;

/**
 * 不允许出现null的CopyOnWriteArrayList扩展
 */
public class NullSafeCopyOnWriteArrayList<E> extends SafeCopyOnWriteArrayList<E> {
    /**
     * This holds the same tag string as the parent's private LOG_TAG, so log lines from both
     * classes appear under one tag.
     */
    private static final String LOG_TAG2 = "SafeCopyOnWriteArrayList";

    public NullSafeCopyOnWriteArrayList() {
        super();
    }

    public NullSafeCopyOnWriteArrayList(@NonNull Collection<? extends E> collection) {
        // Both constructors run their input through CollectionUtils.withoutNulls before the parent
        // copies it.
        super(CollectionUtils.withoutNulls(collection));
    }

    public NullSafeCopyOnWriteArrayList(@NonNull E[] toCopyIn) {
        super(CollectionUtils.withoutNulls(toCopyIn));
    }

    @Override
    public boolean add(E e) {
        if (e == null) {
            Logger.warn(LOG_TAG2, "CopyOnWrite add single element fail.Cause by add element is null.");
            return false;
        }
        return super.add(e);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG2, "CopyOnWrite add all Collection fail.Cause by add Collection is null.");
            return false;
        }
        // The filtered collection reaches SafeCopyOnWriteArrayList.addAll. That method checks
        // isEmpty again, so an input that is empty after filtering is logged there and returns
        // false.
        return super.addAll(CollectionUtils.withoutNulls(c));
    }

    @Override
    public void add(int index, E e) {
        if (e == null) {
            Logger.warn(LOG_TAG2, "CopyOnWrite add single element for index fail.Cause by add element is null.");
            return;
        }
        super.add(index, e);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends E> c) {
        if (CollectionUtils.isEmpty(c)) {
            Logger.warn(LOG_TAG2, "CopyOnWrite add all Collection for index fail.Cause by add Collection is null.");
            return false;
        }
        return super.addAll(index, CollectionUtils.withoutNulls(c));
    }

    @Override
    public E set(int index, E element) {
        // A null element is rejected without touching the list, and null is returned. A caller
        // cannot tell this from replacing an element that was null before.
        if (element == null) {
            Logger.info(LOG_TAG2, "CopyOnWrite set list element fail, cause by element is null");
            return null;
        }
        return super.set(index, element);
    }

    @Override
    public boolean addIfAbsent(E e) {
        // A null element is refused here. The parent's addAllAbsent separately removes nulls from
        // collection input.
        if (e == null) {
            Logger.warn(LOG_TAG2, "CopyOnWrite addIfAbsent single element fail.Cause by add element is null.");
            return false;
        }
        return super.addIfAbsent(e);
    }
}
