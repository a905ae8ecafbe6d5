package unnamed;

/**
 * A wheel's selection listener that belongs to a wheel dialog: the wheel's handler hands the
 * selected item to its owner.
 */
public final class DialogSelectionListener {
    public final Object owner;

    public DialogSelectionListener(Object owner) {
        this.owner = owner;
    }
}
