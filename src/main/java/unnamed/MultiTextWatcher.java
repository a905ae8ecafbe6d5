/*
 * Serves as one TextWatcher for several screens. It picks its behaviour from the type code given
 * at construction and casts target to the class that code expects. Most of the work happens in
 * afterTextChanged: types 0, 5 and 6 pass the text to a search or filter, 2 searches after a 300
 * ms delay when a handler exists, 1 counts characters and coin cost, 3 checks the length of a
 * login code, 4 forwards a six-character password, 7 shows the characters left, and any other code
 * updates a tip length counter. beforeTextChanged acts only for type 7.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.briretra.audiorecord.databinding.ActivityCloneAudioBinding;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirActivity;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsTextFragment;
import com.briretra.audiorecord.widget.PayEditText;

public final class MultiTextWatcher implements TextWatcher {
    /**
     * Must be an instance of the class that the type code selects, for example LoginActivity for
     * 3. A mismatch throws ClassCastException at the first edit.
     */
    public final Object target;
    /**
     * Read on every callback. Values outside 0 to 7 go to the default branch, which expects a
     * TipsTextFragment.
     */
    public final int type;

    public MultiTextWatcher(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    private final void noopHookA(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookB(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookC(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookD(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookE(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookF(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookG(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookH(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookI(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookJ(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookK(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookL(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookM(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookN(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookO(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookP(CharSequence s, int start, int count, int after) {
    }

    private final void noopHookQ(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only type 7 reacts before a change, by stopping the fragment's playback. Every other
        // code returns at once.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
            case 7:
                ((TextToAudioFragment) this.target).stopPlay();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                CallListFragment.searchAudio((CallListFragment) obj, editable.toString());
                return;
            case 1:
                // The length drives the visible counter, the coin cost and whether the example
                // view is shown.
                int length = String.valueOf(editable).length();
                CloneAudioActivity cloneAudioActivity = (CloneAudioActivity) obj;
                int defaultFlag = CloneAudioActivity.DEFAULT_FLAG;
                ((ActivityCloneAudioBinding) cloneAudioActivity.getBinding()).mCloneCount.setText(String.valueOf(length));
                // Empty text costs nothing and shows mCloneExample. 0 is View.VISIBLE and 8 is View.GONE.
                if (length == 0) {
                    cloneAudioActivity.coinCost = 0;
                    ((ActivityCloneAudioBinding) cloneAudioActivity.getBinding()).mCloneExample.setVisibility(0);
                } else {
                    // The cost grows by one at each multiple of 20 characters: 1 to 19 characters
                    // cost 1, 20 to 39 cost 2, and 40 costs 3.
                    cloneAudioActivity.coinCost = (length / 20) + 1;
                    ((ActivityCloneAudioBinding) cloneAudioActivity.getBinding()).mCloneExample.setVisibility(8);
                }
                ((ActivityCloneAudioBinding) cloneAudioActivity.getBinding()).mCloneCost.setText("预计消耗" + cloneAudioActivity.coinCost + "个录音币");
                return;
            case 2:
                LocalListFragment localListFragment = (LocalListFragment) obj;
                // When a search handler exists, all queued work on it is removed and a
                // TaskRunnable4, built from code 8, this watcher and the editable, is posted 300
                // ms later. A burst of typing therefore leaves only one pending task.
                if (LocalListFragment.getSearchHandler(localListFragment) != null) {
                    LocalListFragment.getSearchHandler(localListFragment).removeCallbacksAndMessages(null);
                    LocalListFragment.getSearchHandler(localListFragment).postDelayed(new TaskRunnable4(8, this, editable), 300);
                    return;
                }
                // Without a handler, the search runs at once on the current text.
                LocalListFragment.searchAudio(localListFragment, editable.toString());
                return;
            case 3:
                int codeLength = editable.toString().length();
                LoginActivity loginActivity = (LoginActivity) obj;
                // Four or more characters set codeValid, and enable the button only if phoneValid
                // is also true. A valid code with an invalid phone leaves the button unchanged.
                if (codeLength >= 4) {
                    loginActivity.codeValid = true;
                    if (loginActivity.phoneValid) {
                        loginActivity.loginButton.setEnabled(true);
                        return;
                    }
                    return;
                }
                // Fewer than four characters always clear codeValid and disable the button,
                // whatever the phone state.
                loginActivity.codeValid = false;
                loginActivity.loginButton.setEnabled(false);
                return;
            case 4:
                PayEditText payEditText = (PayEditText) obj;
                if (payEditText.inputFinishedListener != null) {
                    StringBuilder input = payEditText.input;
                    // Fires only when a listener is set, the input buffer holds exactly six
                    // characters and the edited text is not empty. The password is read from the
                    // buffer, not from the Editable.
                    if (input != null && input.toString().length() == 6 && !TextUtils.isEmpty(editable.toString())) {
                        InputFinishedListener listener = payEditText.inputFinishedListener;
                        String password = payEditText.input.toString();
                        // The listener must be a PrivateDirCallbacks; any other
                        // implementation throws ClassCastException.
                        PrivateDirActivity privateDirActivity = ((PrivateDirCallbacks) listener).activity;
                        String[] permissions = PrivateDirActivity.keyboardKeys;
                        privateDirActivity.handlePasswordInput(password);
                    }
                }
                return;
            case 5:
                PeddlingActivity.filterDirs((PeddlingActivity) obj, editable.toString());
                return;
            case 6:
                ServerListFragment.searchAudio((ServerListFragment) obj, editable.toString());
                return;
            case 7:
                TextToAudioFragment textToAudioFragment = (TextToAudioFragment) obj;
                textToAudioFragment.speakerChanged = true;
                // The count left is 512 minus the length, so 500 characters show 12. More than 512
                // characters give a negative number.
                int charsLeft = 512 - editable.toString().length();
                textToAudioFragment.inputLengthText.setText(String.valueOf(charsLeft));
                ContainerActivity containerActivity = textToAudioFragment.containerActivity;
                // When the fragment has a container activity, that activity's counter is updated
                // too.
                if (containerActivity != null) {
                    containerActivity.inputLengthText.setText(String.valueOf(charsLeft));
                    return;
                }
                return;
            default:
                int tipLength = editable.toString().length();
                TipsTextFragment tipsTextFragment = (TipsTextFragment) obj;
                TextView textView = tipsTextFragment.tipInputLength;
                // Zero shows the literal 0 and any positive length shows its digits, so both
                // branches display the length.
                if (tipLength > 0) {
                    textView.setText(tipLength + "");
                } else {
                    tipsTextFragment.tipInputLength.setText("0");
                }
                return;
        }
    }
}
