/*
 * Runs one of three actions on the praise-upload fragment, chosen by type: submit the picked
 * image, open the gallery to pick one, or reset the form. Submitting takes two requests in order.
 * It first requests an upload signature, and on success passes that result and the image path to
 * uploadPraiseImage. Completion of the upload goes to a PraiseUploadHandler of type 2, and a
 * failed sign request goes to a PraiseUploadCallback of type 0.
 */
package unnamed

import android.view.View
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.databinding.FragmentPraiseUploadBinding
import com.briretra.audiorecord.mvp.ui.fragment.PraiseUploadFragment
import com.briretra.audiorecord.utils.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class PraiseUploadAction(
    private val fragment: PraiseUploadFragment,
    private val type: Int
) : ResultSupplier {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val signParam = HashMap<String, String>()
                signParam["member_id"] = AppConfigHolder.defaultConfig.userId
                signParam["target"] = "a_lyds"
                signParam["channel"] = AppConfig.getChannel(fragment.mContext)
                signParam["current_version"] = AppVersionHolder.appVersion
                val viewModel = fragment.viewModel
                // The path is read once here, so the success lambda uploads this path even if
                // fragment.imagePath changes before the sign request returns.
                val imagePath = fragment.imagePath
                val onUploaded = PraiseUploadHandler(
                    fragment,
                    2
                )
                // showDialog is set before the request is launched, since this launchFlow call
                // passes no dialog flag.
                viewModel.uiChange.showDialog.value = ""
                viewModel.launchFlow(
                    block = { viewModel.getUploadSign(signParam) },
                    success = { viewModel.uploadPraiseImage(it, imagePath, onUploaded) },
                    error = PraiseUploadCallback(viewModel, 0)//请求失败
                )
                // The event is logged as soon as the request is launched, whatever its outcome, so
                // it counts submit clicks rather than finished uploads.
                NetworkUtils.sendEventWithType(
                    fragment.mContext,
                    "2022_record_praise",
                    "统计用户从录音，进入免费体验评价教程，已评价，上传评价，点击【立即提交】跳转次数，点击一次，次数+1"
                )
            }

            1 -> {
                // Selection is limited to one image, and the picked result is delivered to
                // CallbackDispatcher2 created with 29.
                PictureSelector.create(fragment)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(
                        CallbackDispatcher2(
                            fragment,
                            29
                        )
                    )
            }

            else -> {
                (fragment.binding as FragmentPraiseUploadBinding).mImageLayout.visibility = View.GONE
                (fragment.binding as FragmentPraiseUploadBinding).mUploadLayout.visibility = View.VISIBLE
                // Clearing the path and disabling mUploadFile together return the form to its
                // no-image state, where nothing can be submitted until a new image is picked.
                fragment.imagePath = ""
                (fragment.binding as FragmentPraiseUploadBinding).mUploadFile.isEnabled = false
            }
        }
        return Unit
    }
}
