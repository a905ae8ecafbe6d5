package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * View of the edit-choose screen; BaseView's members only.
 */
public interface EditChooseView extends BaseView {
}
