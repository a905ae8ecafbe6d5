/*
 * Click listener for the privacy dialog that opens one of two statement pages, chosen by the mode.
 * Modes 0 and 2 open the same page, while mode 1 and every other value open the other.
 */
package unnamed;

public final class StatementUrlOpener implements ClickListener {
    public final int mode;
    public final PrivacyDialog dialog;

    /**
     * Takes the dialog first and the mode second, the reverse of the field order.
     */
    public StatementUrlOpener(PrivacyDialog privacyDialog, int statementMode) {
        this.mode = statementMode;
        this.dialog = privacyDialog;
    }

    @Override
    public final void onClick() {
        int statementMode = this.mode;
        PrivacyDialog privacyDialog = this.dialog;
        switch (statementMode) {
            case 0:
                privacyDialog.openUrl("http://statement.example/Lpds304/statement/index?id=68");
                return;
            case 1:
                privacyDialog.openUrl("http://statement.example/Lpds304/statement/index?id=15");
                return;
            case 2:
                privacyDialog.openUrl("http://statement.example/Lpds304/statement/index?id=68");
                return;
            default:
                privacyDialog.openUrl("http://statement.example/Lpds304/statement/index?id=15");
                return;
        }
    }
}
