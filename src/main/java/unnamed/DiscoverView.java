package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * The Discover tab as its presenter sees it; the banner answer is handed to the fragment itself
 * (DiscoverFragment.addBanners).
 */
public interface DiscoverView extends BaseView {
}
