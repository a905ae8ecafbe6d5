/*
 * A final subclass of RecordUtils2 that adds no members of its own.
 */
package unnamed;

public final class DefaultTask extends RecordUtils2 {
}
