package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * The welcome screen as WelcomePresenter sees it; the config answer (ActionDispatcher2) calls the
 * screen itself (WelcomeActivity).
 */
public interface WelcomeView extends BaseView {
}
