package unnamed;

/** Listener of the dial keyboard (CallKeyBoradView): told to close it and bring back the buttons. */
public interface OnKybListener {
    void hideAndResetFabs();
}
