package unnamed;

/**
 * Modes 0 and 2 open the same statement page; mode 1 and every other value, including negatives,
 * open the other page.
 */
public final class StatementUrlOpener implements ClickListener {
    public final int mode;
    public final PrivacyDialog dialog;

    public StatementUrlOpener(PrivacyDialog privacyDialog, int i2) {
        this.mode = i2;
        this.dialog = privacyDialog;
    }

    @Override
    public final void onClick() {
        int i2 = this.mode;
        PrivacyDialog privacyDialog = this.dialog;
        switch (i2) {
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
