/*
 * Handles the reply to an avatar image upload and, on success, asks the server to attach the
 * stored image to the current user. A successful reply is parsed into an ImageInfo, whose key
 * becomes the image name in the update request. The update is sent through the UserInfoPresenter
 * model without a dialog, and AvatarUpdateCallback receives its result. A failed upload instead
 * shows a toast and hides the loading dialog. The presenter comes from the holder's first slot,
 * which must be an AvatarUploadTokenCallback.
 */
package unnamed;

import com.qiniu.android.http.ResponseInfo;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.content.Context;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.bean.token.ImageInfo;
import com.briretra.audiorecord.mvp.presenter.UserInfoPresenter;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.utils.GsonUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public final class AvatarUploadCallback implements ResponseHandler {
    public final MultiTaskRunnable3 presenterHolder;

    public AvatarUploadCallback(MultiTaskRunnable3 presenterHolder) {
        this.presenterHolder = presenterHolder;
    }

    @Override
    public final void handleResponse(String key, ResponseInfo responseInfo, JSONObject responseJson) {
        // A different type in the holder's first slot throws ClassCastException here, before
        // either branch runs.
        AvatarUploadTokenCallback task = (AvatarUploadTokenCallback) this.presenterHolder.first;
        Object imageInfo;

        if (responseInfo.isOK()) {
            LogUtil.e("图片上传成功：" + responseJson);

            imageInfo = GsonUtil.toObject(responseJson.toString(), ImageInfo.class);

            // If the view has already gone, the image is uploaded but no avatar update is
            // requested, and nothing is reported.
            if (task.presenter.getView() != null) {
                UserInfoActivity activity = (UserInfoActivity) task.presenter.getView();

                ImageInfo image = (ImageInfo) imageInfo;

                String imageName = image.getKey();
                // Starts the request map with type=avatar; the member id comes from the user
                // currently held by the activity.
                HashMap map = TextBuilderUtil.singletonMap("type", "avatar");
                map.put("member_id", activity.user.getId());
                map.put("name", imageName);
                map.put("target", "a_lyds");
                map.put("current_version", AppVersionHolder.appVersion);

                UserInfoPresenter presenter = (UserInfoPresenter) activity.getPresenter();

                // Checked a second time on the activity's own presenter, which is reached through
                // the view rather than through the holder.
                if (presenter.getView() != null) {
                    BaseModel model = presenter.model;
                    Context context = presenter.context;
                    // Binding to the view's lifecycle ties the update request to that view.
                    LifecycleTransformer lifecycle = ((UserInfoView) presenter.getView()).bindLifecycle();
                    AvatarUpdateCallback callback = new AvatarUpdateCallback(presenter);
                    // Throws NullPointerException if the presenter has no model, so no request is
                    // sent.
                    model.getClass();

                    model.subscribeNoDialog(context, RetrofitProvider.getServiceA().updateAvatar(map), callback, lifecycle);
                }
            }
        } else {
            // The failure toast still shows when the view has gone, because it uses the
            // presenter's context; only the dialog call needs the view.
            ToastUtil.s(task.presenter.context.getString(R.string.toast_avater_fail));

            if (task.presenter.getView() != null) {
                ((UserInfoView) task.presenter.getView()).hideLoadingDialog();
            }
        }
    }
}
