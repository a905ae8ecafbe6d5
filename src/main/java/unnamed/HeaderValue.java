package unnamed;

/**
 * One fixed value of a request header, as LazyHeaders joins them.
 */
public final class HeaderValue {
    public final String value;

    public HeaderValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HeaderValue && value.equals(((HeaderValue) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
