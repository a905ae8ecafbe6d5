package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * View of the login screen: its presenter only needs the lifecycle binding and the loading dialog of BaseView.
 */
public interface LoginView extends BaseView {
}
