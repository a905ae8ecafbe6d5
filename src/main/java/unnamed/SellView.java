package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * View of the in-app sell screen; BaseView's members only.
 */
public interface SellView extends BaseView {
}
