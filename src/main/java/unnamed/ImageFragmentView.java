package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * View of the tips image list; BaseView's members only.
 */
public interface ImageFragmentView extends BaseView {
}
