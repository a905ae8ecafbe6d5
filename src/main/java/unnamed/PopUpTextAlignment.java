package unnamed;

/**
 * Text alignment of the spinner list items; GravitySpinnerAdapter switches on the ordinal.
 */
public enum PopUpTextAlignment {
    START, END, CENTER
}
