package unnamed;

/**
 * Text alignment of the spinner list items; GravitySpinnerAdapter switches on the ordinal.
 */
public enum ListItemFactory {
    START, END, CENTER
}
