package unnamed;

/**
 * Maps a stream's value to the value passed on.
 */
public interface MapperFunction {
    Object apply(Object value);
}
