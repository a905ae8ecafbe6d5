/*
 * Wraps a Java Class so it can be handled as a class reference when full reflection support is
 * absent. A static table pairs a fixed list of 23 classes with their positions in that list.
 * computeSimpleName derives a display name from the wrapped class, with special cases for
 * anonymous, local and array classes and names mapped through DensityUtil.toKotlinName. Equality
 * and hashing delegate to the key ConverterHolder.keyOf builds, and toString notes that reflection
 * is unavailable.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.*;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class KotlinClassReference implements CalendarCallbacks, ClassProvider {
    public static final Map classIndexMap;
    public final Class jClass;

    static {
        List asList = Arrays.asList(ResultSupplier.class, Invokable.class, BinaryInvoker.class, TriFunction.class, QuadFunction.class, x80.class, y80.class, z80.class, a90.class, b90.class, Function10.class, Function11.class, Function12.class, Function13.class, Function14.class, Function15.class, Function16.class, Function17.class, Function18.class, Function19.class, Function20.class, Function21.class, Function22.class);
        // Pre-sizes the list to the source size; asList is a Collection, so the fallback of 10 is
        // not used.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(asList, 10));
        Iterator iterator = asList.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            int nextIndex = i + 1;
            // Guards against the counter wrapping negative past Integer.MAX_VALUE items; with 23
            // entries the indices run from 0 to 22.
            if (i < 0) {
                JsonUtils.throwIndexOverflow();
                throw null;
            }
            arrayList.add(new Pair((Class) iterator.next(), i));
            i = nextIndex;
        }
        // Maps each class to its zero-based position, e.g. ResultSupplier to 0 and Function22 to
        // 22.
        classIndexMap = AppUtils4.toMap(arrayList);
    }

    public KotlinClassReference(Class cls) {
        // Calling getClass on the argument throws NullPointerException for null, so jClass is
        // never null.
        cls.getClass();
        this.jClass = cls;
    }

    public final String computeSimpleName() {
        Class cls = this.jClass;
        cls.getClass();
        // Anonymous classes get no name here, so null is returned.
        if (cls.isAnonymousClass()) {
            return null;
        }
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                // Drops a leading enclosing-method prefix, so a simple name "run$Helper" inside
                // method run yields "Helper"; with no match the name is returned unchanged.
                return StringsKt.substringAfter(simpleName, enclosingMethod.getName() + '$', simpleName);
            }
            Constructor<?> enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringsKt.substringAfter(simpleName, enclosingConstructor.getName() + '$', simpleName);
            }
            // With neither a method nor a constructor enclosing it, everything up to and including
            // the first '$' is cut, e.g. "a$B" becomes "B".
            int indexOfChar = StringsKt.indexOf(simpleName, '$', 0, false);
            return indexOfChar == -1 ? simpleName : simpleName.substring(indexOfChar + 1, simpleName.length());
        } else if (cls.isArray()) {
            Class<?> componentType = cls.getComponentType();
            String str = null;
            // Only primitive component types get a specific name, built by appending "Array" to
            // the mapped name; object arrays and unmapped primitives give plain "Array".
            if (componentType.isPrimitive()) {
                String kotlinName = DensityUtil.toKotlinName(componentType.getName());
                if (kotlinName != null) {
                    str = kotlinName.concat("Array");
                }
            }
            return str == null ? "Array" : str;
        } else {
            // Other classes use the mapped name when one exists, else the JVM simple name.
            String kotlinName2 = DensityUtil.toKotlinName(cls.getName());
            return kotlinName2 == null ? cls.getSimpleName() : kotlinName2;
        }
    }

    @Override
    public final Class getTargetClass() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two references are equal only when both are this type and their ConverterHolder keys are
        // equal; hashCode uses the same key, so the two stay consistent.
        return (obj instanceof KotlinClassReference) && ConverterHolder.keyOf(this).equals(ConverterHolder.keyOf((CalendarCallbacks) obj));
    }

    @Override
    public final int hashCode() {
        return ConverterHolder.keyOf(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass + " (Kotlin reflection is not available)";
    }
}
