/*
 * Lists the three available theme style options.
 */
package unnamed;

public enum ThemeStyle {
    Common,
    Holo,
    None
}
