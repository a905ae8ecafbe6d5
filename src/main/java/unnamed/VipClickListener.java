package unnamed;

/** Told that the user chose to open VIP from a VIP prompt. */
public interface VipClickListener {
    void onVipClick();
}
