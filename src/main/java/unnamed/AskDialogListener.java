/*
 * Declares the two no-argument callbacks a caller fires, one for a cancel click and one for a
 * confirm click.
 */
package unnamed;

public interface AskDialogListener {
    void onClickCancel();

    void onClickSure();
}
