/*
 * Holds one shared DefaultHelper, created when this class is first loaded.
 */
package unnamed;

public abstract class AppConstants {
    public static final DefaultHelper HELPER = new DefaultHelper();
}
