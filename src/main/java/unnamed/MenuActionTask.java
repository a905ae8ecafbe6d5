package unnamed;

import android.app.Activity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Runs one popup-menu action on the window's item. The action code picks the branch.
 */
public final class MenuActionTask implements Runnable
{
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
                window = listener.popWindow;
                // Only "aac" items go through audio-to-text. An item whose translate flag is "0"
                // must confirm first; every other type goes to the generic click handler.
                if (window.bean.getType().toLowerCase().equals("aac"))
                {
                    if (window.bean.getTranslate().equals("0"))
                    {
                        // The confirm dialog is built once and cached on the window, so later
                        // clicks reuse it.
                        if (window.confirmDialog == null)
                        {
                            context = window.mContext;
                            Reference reference = new WeakReference(context);
                            ConfirmDialog2 dialog = new ConfirmDialog2();
                            dialog.title = window.mContext.getString(R.string.dialog_title_toast);
                            dialog.content = window.mContext.getString(R.string.dialog_a2t_content);
                            dialog.leftText = window.mContext.getString(R.string.dialog_a2t_left);
                            dialog.rightText = window.mContext.getString(R.string.dialog_a2t_right);
                            dialog.initDialog((Activity) reference.get());
                            window.confirmDialog = dialog;
                        }

                        window.confirmDialog.show();
                        // The callback is replaced on every show, so the latest window state
                        // handles the answer.
                        window.confirmDialog.callback = new DispatchCallback(window, 6);
                    }
                    else
                    {
                        AudioToTextActivity.launch(window.mContext, window.bean, 1, window.launchArg, window.launchExtra);
                        NetworkUtils.sendEventWithType(window.mContext, "audio_to_text", "音频管理-音频列表-入口");
                    }
                }
                else
                {
                    AudioMenuPopWindow.handleItemClick(window);
                }
                return;
            case 1:
                window = listener.popWindow;
                actionListener = window.actionListener;
                if (actionListener != null)
                {
                    actionListener.onUploadCloud(window.bean, window.launchArg);
                }

                // The upload event is labelled by login state and, when logged in, by VIP status.
                context = window.mContext;
                config = AppConfigHolder.defaultConfig;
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
                window = listener.popWindow;
                // Built once and cached on the window; the input is refilled with the current
                // title on every open.
                if (window.renameDialog == null)
                {
                    context = window.mContext;
                    Reference reference = new WeakReference(context);
                    EditDialog dialog = new EditDialog();
                    dialog.initDialog((Activity) reference.get());
                    window.renameDialog = dialog;
                }

                window.renameDialog.setInputText(window.bean.getTitle());
                window.renameDialog.show();
                window.renameDialog.editCallback = new RenameListener(window);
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
                window = listener.popWindow;
                actionListener = window.actionListener;
                if (actionListener != null)
                {
                    actionListener.onSecondaryAction(window.bean);
                }
                return;
            // Every code other than 0 to 3 falls through to the listener's generic action.
            default:
                window = listener.popWindow;
                actionListener = window.actionListener;
                if (actionListener != null)
                {
                    actionListener.onOtherAction(window.bean);
                }
                return;
        }
    }
}
