/*
 * Carries a result's type code, an index and an untyped payload.
 */
package unnamed;

public final class ResultHolder {
    public int type;
    public int index;
    public Object payload;
}
