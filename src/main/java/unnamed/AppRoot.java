/*
 * Declares a final class that adds nothing to the RecordUtils2 it extends.
 */
package unnamed;

public final class AppRoot extends RecordUtils2 {}
