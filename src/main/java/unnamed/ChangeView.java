package unnamed;

import com.briretra.audiorecord.base.BaseView;

/**
 * View of the voice changer: onVoiceChanged gets the preview file, onChangeSuccess the saved one.
 */
public interface ChangeView extends BaseView {
    void onVoiceChanged(String path);

    void onChangeSuccess(String path);
}
