/*
 * Hands the result of an edit-choose load to the activity: it hides the loading dialog and starts
 * a LocalAudioLoadTask with the list.
 */
package unnamed;

import com.briretra.audiorecord.mvp.presenter.EditChoosePresenter;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;

import java.util.List;

public final class EditChooseCallback implements CompletionCallback {
    public final EditChoosePresenter presenter;

    public EditChooseCallback(EditChoosePresenter editChoosePresenter) {
        this.presenter = editChoosePresenter;
    }

    @Override
    public final void onComplete(Object result) {
        EditChoosePresenter editChoosePresenter = this.presenter;
        // Skips all work when the view is detached. result must be a List and the view an
        // EditChooseActivity.
        if (editChoosePresenter.getView() != null) {
            editChoosePresenter.getView().hideLoadingDialog();
            EditChooseActivity editChooseActivity = (EditChooseActivity) editChoosePresenter.getView();
            List list = (List) result;
            editChooseActivity.getClass();
            // The list travels through the constructor, and execute receives an empty argument
            // array.
            new LocalAudioLoadTask(editChooseActivity, list).execute(new Void[0]);
        }
    }
}
