/*
 * Mutable lookup key of up to three classes. Equality and hash cover all three classes, and the
 * third may be null.
 */
package unnamed;

public final class MultiClassKey {
    public Class firstClass;
    public Class secondClass;
    public Class thirdClass;

    public MultiClassKey(Class first, Class second, Class third) {
        this.firstClass = first;
        this.secondClass = second;
        this.thirdClass = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }
        MultiClassKey that = (MultiClassKey) o;
        // The first and second classes must be non-null here; the third is compared through
        // BitmapSizes.equal.
        if (!this.firstClass.equals(that.firstClass) || !this.secondClass.equals(that.secondClass) || !BitmapSizes.equal(this.thirdClass, that.thirdClass)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked out as (h1 * 31 + h2) * 31 + h3, where h3 is 0 for a null third class.
        int result = (this.firstClass.hashCode() * 31) + this.secondClass.hashCode();
        Class cls = this.thirdClass;
        return (result * 31) + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The third class is left out of the text.
        return "MultiClassKey{first=" + this.firstClass + ", second=" + this.secondClass + '}';
    }

    /**
     * All three classes start null, so equals and hashCode throw until the first two are set.
     */
    public MultiClassKey() {
    }
}
