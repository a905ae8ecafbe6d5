package unnamed;

/** Told that the user chose to open VIP, or to watch a reward video, from a VIP prompt. */
public interface VipClickListener {
    void onVipClick();

    void onRewardVideoClick();
}
