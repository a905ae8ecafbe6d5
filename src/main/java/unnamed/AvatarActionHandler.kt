/*
 * Handles callbacks for the avatar screen, and the type given at construction picks the branch.
 * The branches show the empty layout, fill the avatar lists from a loaded AvatarRoot, report an
 * upload failure, fetch the latest user info, log a failed fetch, or store the fetched user. Type
 * 3 starts the fetch and creates two new handlers as its callbacks: type 5 for success and type 4
 * for error. All branches work through fields of the activity, such as its binding, lists, adapter
 * and dialog.
 */
package unnamed

import android.view.View
import com.briretra.audiorecord.R
import com.briretra.audiorecord.bean.user.AvatarRoot
import com.briretra.audiorecord.bean.user.User
import com.briretra.audiorecord.databinding.ActivityAvatarBinding
import com.briretra.audiorecord.mvp.ui.activity.AvatarActivity
import com.briretra.audiorecord.mvvm.viewmodel.AvatarViewModel
import com.briretra.audiorecord.utils.LogUtil
import com.briretra.audiorecord.utils.ToastUtil

/**
 * Because type is fixed, each instance serves a single branch, so a separate instance is needed
 * for each callback.
 */
class AvatarActionHandler(
    private val activity: AvatarActivity,
    private val type: Int
) : Invokable {
    override fun invoke(p1: Any?): Any {
        when (type) {
            // 显示空布局
            0 -> {
                (activity.binding as ActivityAvatarBinding).emptyView.visibility = View.VISIBLE
                (activity.binding as ActivityAvatarBinding).contentView.visibility = View.GONE
            }
            1 -> {
                // A null root takes the empty-layout path, the same as type 0.
                val root = p1 as AvatarRoot?
                val vList = activity.showAvatars
                val allList = activity.allAvatars
                if(root == null) {
                    (activity.binding as ActivityAvatarBinding).emptyView.visibility = View.VISIBLE
                    (activity.binding as ActivityAvatarBinding).contentView.visibility = View.GONE
                } else {
                    // The adapter is nullable. If it is not set, the base URL and the refresh are
                    // skipped, but the lists below are still filled.
                    activity.avatarAdapter?.mBaseUrl = root.imageUrl
                    val list = root.list
                    // An empty list leaves both lists and the visible layout unchanged.
                    if (list.isNotEmpty()) {
                        allList.clear()
                        allList.addAll(list)
                        // Only the first showAvatarSize entries go to the shown list. For example,
                        // with 30 avatars and showAvatarSize 12, indices 0 to 11 are copied, while
                        // a list of 12 or fewer is copied whole.
                        if (allList.size > activity.showAvatarSize) {
                            for (index in 0 until activity.showAvatarSize) {
                                vList.add(allList[index])
                            }
                        } else {
                            vList.addAll(allList)
                        }
                        activity.avatarAdapter?.notifyDataSetChanged()
                    }

                }
            }
            2 -> {
                activity.dismissDialog()
                ToastUtil.s(activity.getString(R.string.toast_avater_upload_fail))
            }
            3 -> {
                val userId = AppConfigHolder.defaultConfig.userId
                val param = HashMap<String, String>()
                // user_id and member_id both carry the same id.
                param["user_id"] = userId
                param["member_id"] = userId
                param["target"] = "a_lyds"
                param["current_version"] = AppVersionHolder.appVersion
                val vm: AvatarViewModel = activity.viewModelLazy.value as AvatarViewModel
                // isShowDialog shows a progress dialog, and both callback branches dismiss it.
                // Type 5 stores the returned User, and type 4 only logs.
                vm.launchFlow(
                    block = { RetrofitProvider.getServiceB().getLatestUserInfo(param) },
                    success = AvatarActionHandler(activity, 5),
                    error = AvatarActionHandler(activity, 4),
                    isShowDialog = true
                )
            }
            4 -> {
                activity.dismissDialog()
                LogUtil.e("获取最新用户资料失败")
            }
            else -> {
                // This branch runs for type 5 and for any other unlisted type. A null user only
                // dismisses the dialog, with no save and no toast.
                val user = p1 as User?
                activity.dismissDialog()
                if (user != null) {
                    AppConfigHolder.defaultConfig.saveUser(user)
                    ToastUtil.s(activity.getString(R.string.toast_avater_upload_suc))
                }
            }
        }
        // The result is always Unit, and each branch acts only through side effects.
        return Unit
    }
}
