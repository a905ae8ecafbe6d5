package unnamed;

/** Gets the name or text typed into a rename/edit dialog once it is confirmed. */
public interface NameEnteredListener {
    void onNameEntered(String name);
}
