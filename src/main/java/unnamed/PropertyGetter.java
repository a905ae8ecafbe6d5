package unnamed;

/**
 * The getter of a reflected property.
 */
public interface PropertyGetter {
}
