/*
 * Deletes the voice selected in the clone popup when the confirm button is tapped. It builds a
 * parameter map from the voice id, a fixed target and the app version. The deleteVoice request
 * goes through the HomeFragment's UnregisterPresenter model with no dialog, and an
 * ActionDispatcher3 receives the result.
 */
package unnamed;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.content.Context;
import android.view.View;

import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.mvp.presenter.UnregisterPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;

import java.util.HashMap;

public final class CloneDeleteConfirmListener implements View.OnClickListener {
    public final ClonePopWindow owner;

    public CloneDeleteConfirmListener(ClonePopWindow owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        ClonePopWindow popup = this.owner;
        DispatchCallback holder = popup.homeHolder;
        // With no home holder set, the tap does nothing and no request is built.
        if (holder != null) {
            VoiceInfo voice = popup.selectedVoice;
            // Throws NullPointerException if no voice was selected, so no request is sent.
            voice.getClass();
            HashMap params = MiscUtils.newStringMap("voice_id", voice.getVoice_id(), "target", "a_lyds");
            params.put("current_version", AppVersionHolder.appVersion);

            HomeFragment home = (HomeFragment) holder.target;
            UnregisterPresenter presenter = (UnregisterPresenter) home.getPresenter();
            // If the fragment's view is gone, the parameters are built but never sent.
            if (presenter.getView() != null) {
                BaseModel model = presenter.model;
                Context context = presenter.context;
                LifecycleTransformer lifecycle = ((AudioListView) presenter.getView()).bindLifecycle();
                // The 16 is passed unchanged along with the presenter.
                ActionDispatcher3 callback = new ActionDispatcher3(presenter, 16);
                model.getClass();

                model.subscribeNoDialog(context, RetrofitProvider.getServiceA().deleteVoice(params), callback, lifecycle);
            }
        }
    }
}
