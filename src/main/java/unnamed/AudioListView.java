package unnamed;

import com.briretra.audiorecord.base.BaseView;

import java.util.List;

/**
 * Screen callbacks for audio lists, tokens, progress, errors and the empty state.
 */
public interface AudioListView extends BaseView {
    void showAudioList(List list);

    void showPendingDeleteTime(String str);

    void showErrorMessage(String str);

    void showEmptyState();

    void showDialog(String str, String str2);

    void showTokenList(List list);

    void showProgress();

    void onVoiceDeleted();
}
