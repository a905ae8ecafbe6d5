/*
 * Receives an AudioToken result. When both an upload token and a key are present, it launches an
 * UploadLambda in the view model's coroutine scope with the file path and both callbacks;
 * otherwise it asks the view model to show an upload error. Branch 0 reads the token from
 * getUploadtoken and the other branch from getVoiceuploadtoken; both read the key from getQn_key.
 * A null result counts as missing token and key, and the call always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.mvvm.viewmodel.CloneManagerViewModel;
import com.briretra.audiorecord.mvvm.viewmodel.CloneUploadViewModel;

/**
 * The id picks the branch. With 0, viewModel must be a CloneManagerViewModel and both callbacks
 * CloneRecordCallbacks (the consent recording's progress and completion, as UploadLambda 0 reads them). Any other id expects a CloneUploadViewModel. A mismatch fails at the cast.
 */
public final class TokenUploadCallback implements Invokable {
    public final int id;
    public final BaseViewModel viewModel;
    public final String filePath;
    public final Invokable onSuccess;
    public final Invokable onFailure;

    /**
     * Argument order puts the id last, after both callbacks.
     */
    public TokenUploadCallback(BaseViewModel baseViewModel, String uploadFilePath, Invokable successCallback, Invokable failureCallback, int i) {
        this.id = i;
        this.viewModel = baseViewModel;
        this.filePath = uploadFilePath;
        this.onSuccess = successCallback;
        this.onFailure = failureCallback;
    }

    @Override
    public final Object invoke(Object result) {
        String uploadtoken;
        String qn_key;
        String voiceuploadtoken;
        String voiceQnKey;
        switch (this.id) {
            case 0:
                CloneManagerViewModel cloneManagerViewModel = (CloneManagerViewModel) this.viewModel;
                // These casts run before the token check, so a wrong callback type fails even when
                // the token is missing.
                CloneRecordCallback successCallback = (CloneRecordCallback) this.onSuccess;
                CloneRecordCallback failureCallback = (CloneRecordCallback) this.onFailure;
                AudioToken token = (AudioToken) result;
                if (token == null) {
                    uploadtoken = null;
                } else {
                    uploadtoken = token.getUploadtoken();
                }
                if (token == null) {
                    qn_key = null;
                } else {
                    qn_key = token.getQn_key();
                }
                // Both values are required; e.g. a token with a null key goes to showUploadError
                // and no coroutine starts.
                if (uploadtoken != null && qn_key != null) {
                    // The launch is not awaited, so invoke returns before the upload finishes; the
                    // coroutine belongs to the view model scope and is cancelled with it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cloneManagerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadLambda(0, cloneManagerViewModel, uploadtoken, qn_key, this.filePath, successCallback, failureCallback));
                } else {
                    cloneManagerViewModel.showUploadError();
                }
                return Unit.INSTANCE;
            default:
                CloneUploadViewModel cloneUploadViewModel = (CloneUploadViewModel) this.viewModel;
                String uploadFilePath = this.filePath;
                // These callbacks stay plain Invokables, without the casts done in branch 0.
                Invokable onUploadSuccess = this.onSuccess;
                Invokable onUploadFailure = this.onFailure;
                AudioToken audioToken = (AudioToken) result;
                if (audioToken == null) {
                    voiceuploadtoken = null;
                } else {
                    voiceuploadtoken = audioToken.getVoiceuploadtoken();
                }
                if (audioToken == null) {
                    voiceQnKey = null;
                } else {
                    voiceQnKey = audioToken.getQn_key();
                }
                if (voiceuploadtoken != null && voiceQnKey != null) {
                    // Same pattern as branch 0, but with the voice upload token and UploadLambda
                    // kind 1.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cloneUploadViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadLambda(1, cloneUploadViewModel, voiceuploadtoken, voiceQnKey, uploadFilePath, onUploadSuccess, onUploadFailure));
                } else {
                    cloneUploadViewModel.showUploadError();
                }
                return Unit.INSTANCE;
        }
    }
}
