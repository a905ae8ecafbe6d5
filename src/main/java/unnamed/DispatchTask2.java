/*
 * Runnable that holds up to five arguments and, when run, routes them by taskType to one of three
 * calls. The five-argument constructor fixes taskType at 2, for a static call on
 * com.hihonor.adsdk.base.n.c. The six-argument constructor takes any taskType: 0 uploads a file,
 * and other values go to the static method on k0. Fields are typed Object, so each branch casts
 * them back, and a wrong type shows up as ClassCastException only in run.
 */
package unnamed;


import com.hihonor.adsdk.base.dp.entity.AdTrack;
import com.briretra.audiorecord.bean.token.AudioToken;

import java.io.File;
import java.util.List;

public final class DispatchTask2 implements Runnable {

    public final int taskType;
    public final Object receiver;
    public final Object primary;
    public final Object secondary;
    public final Object payload;
    public final String filePath;

    public DispatchTask2(com.hihonor.adsdk.base.n.c receiver, AdTrack primary, String path, String url,
                         com.hihonor.adsdk.base.bean.c model) {
        this.taskType = 2;
        this.receiver = receiver;
        this.primary = primary;
        this.filePath = path;
        this.secondary = url;
        this.payload = model;
    }

    /**
     * Parameter names do not match the fields they fill: view goes to receiver, transformedPath to
     * primary, originalToken to secondary and callback to payload. For taskType 0 these must be a
     * SelectableModel, an AudioBaseView, an AudioToken and an ActionDispatcher6.
     */
    public DispatchTask2(int taskType, String primaryPath,
                                     Object view, Object transformedPath,
                                     Object originalToken, Object callback) {
        this.taskType = taskType;
        this.receiver = view;
        this.filePath = primaryPath;
        this.primary = transformedPath;
        this.secondary = originalToken;
        this.payload = callback;
    }

    @Override
    public final void run() {
        // Any value other than 0 or 2 runs the default branch, so its fields must hold the
        // types cast there.
        switch (this.taskType) {
            case 0:
                SelectableModel selectableModel = (SelectableModel) this.receiver;
                AudioBaseView audioBaseView = (AudioBaseView) this.primary;
                AudioToken audioToken = (AudioToken) this.secondary;
                ActionDispatcher6 resultDispatcher = (ActionDispatcher6) this.payload;

                // getClass() throws NullPointerException when the receiver is null, before any
                // upload starts.
                selectableModel.getClass();
                // Uploads the file at filePath with the token's qn_key and audiouploadtoken. The
                // result goes to a new ActionDispatcher6 with code 3 that wraps the caller's
                // dispatcher and view, and UploadOptions carries CallbackAdapters for the view
                // (code 3) and the model (code 4).
                RetrofitProvider.uploadManager().put(new File(this.filePath), audioToken.getQn_key(), audioToken.getAudiouploadtoken(),
                        new ActionDispatcher6(3, resultDispatcher, audioBaseView),
                        new com.qiniu.android.storage.UploadOptions(null, null, false, new CallbackAdapter(audioBaseView, 3),
                                new CallbackAdapter(selectableModel, 4)));
                break;

            case 2:
                com.hihonor.adsdk.base.n.c.a((com.hihonor.adsdk.base.n.c) this.receiver, (AdTrack) this.primary,
                        this.filePath, (String) this.secondary, (com.hihonor.adsdk.base.bean.c) this.payload);
                break;
            default:
                com.hihonor.adsdk.base.n.k.c.k0.a((com.hihonor.adsdk.base.n.k.c.k0) this.receiver, this.filePath,
                        (String) this.primary, (String) this.secondary,
                        (List) this.payload);
                break;
        }
    }
}
