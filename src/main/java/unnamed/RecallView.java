package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * View of the recent-calls screen; BaseView's members only.
 */
public interface RecallView extends BaseView {
}
