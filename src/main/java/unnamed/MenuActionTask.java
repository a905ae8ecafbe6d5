/*
 * Runs one popup-menu action, chosen by code, against the listener's AudioMenuPopWindow. Code 0
 * opens audio-to-text for AAC files (first through a confirmation dialog when needed) and
 * otherwise uses the window's generic item handling. Code 1 forwards an upload-to-cloud request,
 * code 2 opens a rename dialog prefilled with the title, and code 3 and any other code forward to
 * the window's action listener. Codes 1 and 2 also send an analytics event labelled by login and
 * VIP state.
 */
package unnamed;

import android.app.Activity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class MenuActionTask implements Runnable
{
    /**
     * Codes 0 to 3 have their own branch; any other value takes the default branch.
     */
    public final int action;
    public final ToolItemClickListener listener;

    public MenuActionTask(ToolItemClickListener listener, int action)
    {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        int action = this.action;
        ToolItemClickListener listener = this.listener;
        AudioMenuPopWindow window;
        Activity context;
        boolean loggedIn;
        BaseItemActionListener actionListener;
        AppConfig config;
        switch(action)
        {
            case 0:
                window = listener.dialog;
                // Only AAC audio, in any letter case, goes the text route; every other type uses
                // handleItemClick.
                if (window.audioBean.getType().toLowerCase().equals("aac"))
                {
                    // A translate value of "0" shows the confirmation dialog; any other value
                    // opens AudioToTextActivity directly with mode 1 and sends an event.
                    if (window.audioBean.getTranslate().equals("0"))
                    {
                        // The dialog is built once per window and reused, but its listener is
                        // replaced on every show.
                        if (window.confirmDialog == null)
                        {
                            context = window.mContext;
                            Reference reference = new WeakReference(context);
                            AskDialog dialog = new AskDialog();
                            dialog.title = window.mContext.getString(R.string.dialog_title_toast);
                            dialog.message = window.mContext.getString(R.string.dialog_a2t_content);
                            dialog.cancelText = window.mContext.getString(R.string.dialog_a2t_left);
                            dialog.sureText = window.mContext.getString(R.string.dialog_a2t_right);
                            dialog.initDialog((Activity) reference.get());
                            window.confirmDialog = dialog;
                        }

                        window.confirmDialog.show();
                        window.confirmDialog.listener = new DispatchCallback(window, 6);
                    }
                    else
                    {
                        AudioToTextActivity.launch(window.mContext, window.audioBean, 1, window.listType, window.sourceTag);
                        NetworkUtils.sendEventWithType(window.mContext, "audio_to_text", "音频管理-音频列表-入口");
                    }
                }
                else
                {
                    AudioMenuPopWindow.handleItemClick(window);
                }
                return;
            case 1:
                window = listener.dialog;
                // The upload is forwarded only when a listener is set, while the analytics event
                // below is sent either way.
                actionListener = window.dismissListener;
                if (actionListener != null)
                {
                    actionListener.onUploadCloud(window.audioBean, window.listType);
                }

                context = window.mContext;
                config = AppConfigHolder.defaultConfig;
                // Three labels: not logged in, logged-in VIP, and logged-in regular user.
                loggedIn = AppConfig.isUserLoggedIn();
                if (loggedIn)
                {
                    if (config.isVip())
                    {
                        NetworkUtils.sendEventWithType(context, "2021_list_local", "VIP_上传云端");
                    }
                    else
                    {
                        NetworkUtils.sendEventWithType(context, "2021_list_local", "普通用户_上传云端");
                    }
                }
                else
                {
                    NetworkUtils.sendEventWithType(context, "2021_list_local", "未登录_上传云端");
                }
                return;
            case 2:
                window = listener.dialog;
                // Built once per window; each time it is refilled with the current title and given
                // a new RenameListener.
                if (window.renameDialog == null)
                {
                    context = window.mContext;
                    Reference reference = new WeakReference(context);
                    EditDialog dialog = new EditDialog();
                    dialog.initDialog((Activity) reference.get());
                    window.renameDialog = dialog;
                }

                window.renameDialog.setInputText(window.audioBean.getTitle());
                window.renameDialog.show();
                window.renameDialog.listener = new RenameListener(window);
                // Rename sends this plain event as well as the labelled one below.
                NetworkUtils.sendEvent("audio_reset_name");
                context = window.mContext;
                config = AppConfigHolder.defaultConfig;
                loggedIn = AppConfig.isUserLoggedIn();
                if (loggedIn)
                {
                    if (config.isVip())
                    {
                        NetworkUtils.sendEventWithType(context, "2021_list_local", "VIP_重命名");
                    }
                    else
                    {
                        NetworkUtils.sendEventWithType(context, "2021_list_local", "普通用户_重命名");
                    }
                }
                else
                {
                    NetworkUtils.sendEventWithType(context, "2021_list_local", "未登录_重命名");
                }
                return;
            case 3:
                window = listener.dialog;
                actionListener = window.dismissListener;
                if (actionListener != null)
                {
                    // Code 3 calls onSecondaryAction and other codes call onOtherAction; neither
                    // sends analytics.
                    actionListener.onSecondaryAction(window.audioBean);
                }
                return;
            default:
                window = listener.dialog;
                actionListener = window.dismissListener;
                if (actionListener != null)
                {
                    actionListener.onOtherAction(window.audioBean);
                }
                return;
        }
    }
}
