package unnamed;

public interface DialogClickListener2 {
    void onClickCancel();

    void onClickSure();
}
