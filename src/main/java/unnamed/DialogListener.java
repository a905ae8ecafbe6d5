/*
 * Callbacks a dialog invokes on cancel, confirm, dismiss and show.
 */
package unnamed;

public interface DialogListener {
    void onClickCancel();

    void onClickSure();

    void onDismiss();

    void onShow();
}
