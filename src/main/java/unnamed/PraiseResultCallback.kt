/*
 * Each invoke acts on the PraiseResultFragment according to the fixed mode. Modes 0, 1 and 2 cast
 * the argument to String and then show a failure toast, show the custom dialog or dismiss the
 * dialog. Any other mode shows a ToastDialog and launches a reward request through the fragment's
 * view model. The dialog is created lazily and stored on the fragment, so later calls reuse it.
 * Two StatelessSwitchingFunction values, each wrapped in a SwitchingFunction, are passed as the
 * request's two handlers.
 */
package unnamed

import android.app.Activity
import com.briretra.audiorecord.AppConfig
import com.briretra.audiorecord.R
import com.briretra.audiorecord.mvp.ui.fragment.PraiseResultFragment
import com.briretra.audiorecord.utils.ToastUtil
import java.lang.ref.WeakReference

// mode selects the action; the default branch shows the praise dialog and requests the reward
class PraiseResultCallback(val fragment: PraiseResultFragment, val mode: Int) :
    Invokable {

    override fun invoke (p1: Any?): Any? {
        val result = Unit
 // Every branch returns the same Unit instance.
 return when (mode) {
            0 -> {
                // The cast throws if p1 is null or not a String, so the toast below is never
                // reached in that case.
                p1 as String
                ToastUtil.s(fragment.getString(R.string.praise_award_geted_fail))
                result
            }

            1 -> {
                p1 as String
                fragment.showCustomDialog("")
                result
            }

            2 -> {
                p1 as String
                fragment.dismissDialog()
                result
            }

            else -> {
                // A dialog is built only when the fragment has none, and its title, content and
                // button text are read from resources at that point.
                if (fragment.dialog == null) {
                    val reference = WeakReference<Activity?>(fragment.activity)
                    fragment.dialog = ToastDialog().apply {
                        title = fragment.getString(R.string.praise_dialog_title)
                        content = fragment.getString(R.string.praise_dialog_content)
                        sureText = fragment.getString(R.string.praise_dialog_right)
                        initDialog(reference.get())
                    }
                }
                fragment.dialog?.show()
                // The listener is assigned again on every call, after show, and replaces any
                // earlier one.
                fragment.dialog?.listener = CallbackAdapter(fragment,16)
                val map: MutableMap<String, String> = HashMap()
                val appConfig: AppConfig = AppConfigHolder.defaultConfig
                // user_id and member_id both carry the same userId.
                map["user_id"] = appConfig.userId
                map["member_id"] = appConfig.userId
                map["target"] = "a_lyds"
                map["current_version"] = AppVersionHolder.appVersion
                val viewModel = fragment.viewModel
                val failureLogger = StatelessSwitchingFunction(8)
                val userSaver = StatelessSwitchingFunction(9)
                // The handlers use codes 9→16 and 8→17, and isShowError is true.
                viewModel.launchFlow(
                    PraiseResultCoroutine(viewModel,map,0),
                    SwitchingFunction(userSaver,16),
                    SwitchingFunction(failureLogger,17),
                    isShowError = true
)
                result
            }

        }
    }
}
