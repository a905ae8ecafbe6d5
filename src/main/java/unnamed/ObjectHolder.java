package unnamed;

/** One value that a task fills in and later steps read (the saved recording's title). */
public final class ObjectHolder {
    public Object value;
}
