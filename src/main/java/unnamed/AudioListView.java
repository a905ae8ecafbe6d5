/*
 * Callbacks a presenter drives on an audio list view: audio lists, token lists, a pending delete
 * time, errors, an empty state, dialogs, progress and a deletion notice.
 */
package unnamed;

import com.briretra.audiorecord.base.BaseView;

import java.util.List;

public interface AudioListView extends BaseView {
    void showAudioList(List list);

    void showPendingDeleteTime(String deleteSeconds);

    void showErrorMessage(String message);

    void showEmptyState();

    void showDialog(String message, String desc);

    void showTokenList(List list);

    void showProgress();

    void onVoiceDeleted();
}
