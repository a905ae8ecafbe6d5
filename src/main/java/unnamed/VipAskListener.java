package unnamed;

/**
 * Listener of the VIP offer dialog (VipAskDialog): told when "sure" is pressed and whenever the
 * dialog closes. The "experience" button opens the praise screen from the dialog itself; a
 * listener may add to it.
 */
public interface VipAskListener {
    void onClickSure();

    void onDismiss();

    default void onClickExperience() {
    }
}
