package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * View of the user-info screen (avatar, nickname, phone binding): the presenter's callbacks use only BaseView's toast, loading dialog and lifecycle.
 */
public interface UserInfoView extends BaseView {
}
