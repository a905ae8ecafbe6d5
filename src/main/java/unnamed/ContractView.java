package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * View of the video-choose screen; BaseView's members only.
 */
public interface ContractView extends BaseView {
}
