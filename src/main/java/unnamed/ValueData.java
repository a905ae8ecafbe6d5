/*
 * A data holder with a value, a code and an expiry, plus a fixed type given at construction. Its
 * toString output does not depend on that type.
 */
package unnamed;

public final class ValueData {
    /**
     * Set from the constructor argument. The separate code field keeps its default of 0 until it
     * is assigned.
     */
    public final int type;

    public String value;
    public int code;
    public long expired;

    @Override
    public String toString() {
        // Both branches build the same text. For example, value "a", code 2 and expired 5 give
        // ValueData{value='a', code=2, expired=5}.
        switch(type){
            case 0: {
                String currentValue = this.value;
                StringBuilder builder = new StringBuilder();
                builder.append("ValueData{value='");
                builder.append(currentValue);
                builder.append("', code=");
                builder.append(this.code);
                builder.append(", expired=");
                builder.append(this.expired);
                builder.append('}');
                return builder.toString();
            }
            default: {
                String currentValue = this.value;
                StringBuilder builder = new StringBuilder();
                builder.append("ValueData{value='");
                builder.append(currentValue);
                builder.append("', code=");
                builder.append(this.code);
                builder.append(", expired=");
                builder.append(this.expired);
                builder.append('}');
                return builder.toString();
            }
        }

    }

    public ValueData(int code) {
        super();
        this.type = code;
    }
}
