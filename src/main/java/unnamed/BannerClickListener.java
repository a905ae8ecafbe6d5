package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.DiscoverFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.youth.banner.listener.OnBannerListener;

/**
 * Banner page clicks. Kind 9 is the Home tab's banner (HomeFragment.onBannerClick); any other kind
 * is the Discover tab's (DiscoverFragment.onBannerClick).
 */
public final class BannerClickListener implements OnBannerListener {
    public final Object target;
    public final int kind;

    public BannerClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        if (kind == 9) {
            HomeFragment.onBannerClick((HomeFragment) target, position);
        } else {
            DiscoverFragment.onBannerClick((DiscoverFragment) target, position);
        }
    }
}
