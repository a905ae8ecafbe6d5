/*
 * Routes each callback from an audio list row to one of six fragment kinds. The target is chosen
 * by the integer type fixed at construction, and the stored fragment is cast to that class. Every
 * override switches on type, then reads or writes the fragment's public fields (its adapter,
 * selected bean, mode flags and dialogs) and calls its methods, so the working state lives in the
 * fragment, not here. Many actions first send an analytics event whose label depends on login and
 * VIP status, then act through the adapter. The overrides can be called in any order, since none
 * keeps state in this object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarServerFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Forwards audio list item actions to the hosting fragment chosen by type:
 * 0 CalendarCallFragment, 1 CalendarLocalFragment, 2 CalendarServerFragment,
 * 3 CallListFragment, 4 ReCallFragment, any other value ServerListFragment.
 */
public final class FragmentActionDispatcher extends BaseItemActionListener {
    /**
     * Selects the fragment kind and must agree with the runtime class of fragment. Every handler
     * casts fragment by this value, so a mismatch throws ClassCastException on the first action
     * that reaches a branch with a cast. Values 0 to 4 pick one class each, and the default
     * branches treat any other value as the server list, though onOtherAction matches only 5
     * exactly.
     */
    public final int type;
    /**
     * The host whose fields and methods every handler reads and writes; it is held by a strong
     * reference for the lifetime of this dispatcher.
     */
    public final BaseLazyFragment fragment;

    /**
     * Nothing is validated: type and fragment are stored as given, and a null fragment fails only
     * when a handler first dereferences it.
     */
    public FragmentActionDispatcher(BaseLazyFragment baseLazyFragment, int i) {
        this.type = i;
        fragment = baseLazyFragment;
    }

    private final void reserveBean(AudioBean audioBean) {

    }

    private final void releaseBean(AudioBean audioBean) {

    }

    private final void markBean(AudioBean audioBean) {

    }

    private final void unmarkBean(AudioBean audioBean) {

    }

    private final void handlePathA(String s) {

    }

    private final void handlePathB(String s) {

    }

    private final void handlePathC(String s) {

    }

    private final void handlePathD(String s) {

    }

    private final void handlePathE(String s) {

    }

    private final void handlePathF(String s) {

    }


    @Override
    public final void onListAction(AudioBean bean, int i) {
        // Each fragment keeps its adapter in a differently named field, which is why there is one
        // branch per type even though all do the same thing. The bean and position are not used,
        // and a null adapter turns the call into a no-op.
        switch (type) {
            case 0: {
                AudioAdapter audioAdapter = ((CalendarCallFragment) fragment).audioAdapter;
                if (audioAdapter != null) {
                    audioAdapter.performPendingClick();
                }
                return;
            }
            case 1: {
                AudioAdapter audioAdapter = ((CalendarLocalFragment) fragment).mAdapter;
                if (audioAdapter != null) {
                    audioAdapter.performPendingClick();
                }
                return;
            }
            case 2: {
                AudioAdapter audioAdapter = ((CalendarServerFragment) fragment).audioAdapter;
                if (audioAdapter != null) {
                    audioAdapter.performPendingClick();
                }
                return;
            }
            case 3: {
                AudioAdapter audioAdapter = ((CallListFragment) fragment).adapter;
                if (audioAdapter != null) {
                    audioAdapter.performPendingClick();
                }
                return;
            }
            case 4: {
                AudioAdapter audioAdapter = ((ReCallFragment) fragment).audioAdapter;
                if (audioAdapter != null) {
                    audioAdapter.performPendingClick();
                }
                return;
            }
            default: {
                AudioAdapter audioAdapter = ((ServerListFragment) fragment).adapter;
                if (audioAdapter != null) {
                    audioAdapter.performPendingClick();
                }
                return;
            }
        }
    }

    @Override
    public final void onExport(AudioBean audioBean, int i) {
        // Types 0, 3 and 4 resolve the audio file inline, while type 1 and the server types (2 and
        // default) hand off to static helpers on the fragment after recording state.
        switch (type) {
            case 0: {
                CalendarCallFragment callFragment = (CalendarCallFragment) fragment;
                // The bean and mode are written to the fragment first because the calls below read
                // the bean back through selectedBean rather than through the argument.
                callFragment.autoRefresh = false;
                callFragment.displayMode = 1;
                callFragment.selectedBean = audioBean;
                // A non-empty result from compareLocalPath is used as the file path. If it is
                // empty, the bean's own path decides: an empty path means downloadAudio, otherwise
                // handleAudioAction. For example, an empty lookup plus an empty getFilePath leads
                // to a download; a lookup returning a path overwrites filePath and then handles
                // the bean.
                String localPath = CompareListUtils.getInstance().compareLocalPath(callFragment.selectedBean);
                if (TextUtil.isEmpty(localPath)) {
                    if (TextUtil.isEmpty(callFragment.selectedBean.getFilePath())) {
                        // The adapter is not null-checked here, unlike in onListAction, so it must
                        // exist before an export reaches type 0.
                        callFragment.audioAdapter.downloadAudio(callFragment.selectedBean);
                    } else {
                        callFragment.handleAudioAction(callFragment.selectedBean);
                    }
                } else {
                    // selectedBean is the same object as the argument, so this also changes the
                    // file path on the caller's bean.
                    callFragment.selectedBean.setFilePath(localPath);
                    callFragment.handleAudioAction(callFragment.selectedBean);
                }
                return;
            }
            case 1:
                // Type 1 delegates the whole decision, position included, to the fragment's static
                // export helper, which receives the fragment explicitly.
                CalendarLocalFragment.showExportDialog((CalendarLocalFragment) fragment, audioBean, i);
                return;
            case 2: {
                CalendarServerFragment serverFragment = (CalendarServerFragment) fragment;
                // Type 2 records state in the same way but leaves all path resolution to
                // openAudio, which reads selectedBean from the fragment passed to it.
                serverFragment.loadEnabled = false;
                serverFragment.pageState = 1;
                serverFragment.selectedBean = audioBean;
                CalendarServerFragment.openAudio(serverFragment);
                return;
            }
            case 3: {
                CallListFragment callListFragment = (CallListFragment) fragment;
                callListFragment.defaultMode = 1;
                callListFragment.currentAudio = audioBean;
                // Types 3 and 4 also store the row position on the fragment; type 0 does not keep
                // it.
                callListFragment.scrollTarget = i;
                String localPath = CompareListUtils.getInstance().compareLocalPath(callListFragment.currentAudio);
                if (TextUtil.isEmpty(localPath)) {
                    if (TextUtil.isEmpty(callListFragment.currentAudio.getFilePath())) {
                        // Same lookup as type 0, but the export uses exportAudioFile, and the
                        // adapter is again dereferenced without a null check.
                        callListFragment.adapter.downloadAudio(callListFragment.currentAudio);
                    } else {
                        callListFragment.exportAudioFile(callListFragment.currentAudio);
                    }
                } else {
                    callListFragment.currentAudio.setFilePath(localPath);
                    callListFragment.exportAudioFile(callListFragment.currentAudio);
                }
                return;
            }
            case 4: {
                ReCallFragment reCallFragment = (ReCallFragment) fragment;
                reCallFragment.defaultMode = 1;
                reCallFragment.currentAudio = audioBean;
                // The recall fragment keeps the position in pendingScrollPosition; otherwise the
                // flow matches type 3, ending in exportAudio.
                reCallFragment.pendingScrollPosition = i;
                String localPath = CompareListUtils.getInstance().compareLocalPath(reCallFragment.currentAudio);
                if (TextUtil.isEmpty(localPath)) {
                    if (TextUtil.isEmpty(reCallFragment.currentAudio.getFilePath())) {
                        reCallFragment.audioAdapter.downloadAudio(reCallFragment.currentAudio);
                    } else {
                        reCallFragment.exportAudio(reCallFragment.currentAudio);
                    }
                } else {
                    reCallFragment.currentAudio.setFilePath(localPath);
                    reCallFragment.exportAudio(reCallFragment.currentAudio);
                }
                return;
            }
            default: {
                ServerListFragment serverListFragment = (ServerListFragment) fragment;
                // The default branch sets state and position, then leaves path handling to the
                // static checkoutSelectedAudio helper.
                serverListFragment.defaultState = 1;
                serverListFragment.selectedAudio = audioBean;
                serverListFragment.scrollFlag = i;
                ServerListFragment.checkoutSelectedAudio(serverListFragment);
                return;
            }
        }
    }

    @Override
    public final void onSecondaryAction(AudioBean bean) {
        // Every branch follows one pattern: create the fragment's confirmation dialog on first use
        // and keep it in a fragment field, then install a fresh listener bound to this bean and
        // show the dialog. Because the dialog is reused, replacing the listener on each call is
        // what ties the confirmation to the current bean; the previous listener holds the bean
        // from the previous tap.
        switch (type) {
            case 0: {
                CalendarCallFragment callFragment = (CalendarCallFragment) fragment;
                if (callFragment.arrearsDialog == null) {
                    // The weak reference is read back at once, so it only passes the activity
                    // through. getActivity returns null when the fragment is detached, and
                    // initDialog would then receive null.
                    Reference weakReference = new WeakReference(callFragment.getActivity());
                    AskDialog confirmDialog = new AskDialog();
                    confirmDialog.initDialog((Activity) weakReference.get());
                    callFragment.arrearsDialog = confirmDialog;
                }
                // The integer given to the callback selects its action, and the types pass
                // different values and classes: 3 here and for type 1, 4 for types 2 and 3, 14 for
                // type 4 and 17 for the default.
                callFragment.arrearsDialog.listener = new MultiTaskCallback(3, callFragment, bean);
                callFragment.arrearsDialog.show();
                return;
            }
            case 1: {
                CalendarLocalFragment localFragment = (CalendarLocalFragment) fragment;
                if (localFragment.exportDialog == null) {
                    Reference weakReference = new WeakReference(localFragment.getActivity());
                    AskDialog confirmDialog = new AskDialog();
                    confirmDialog.initDialog((Activity) weakReference.get());
                    localFragment.exportDialog = confirmDialog;
                }
                localFragment.exportDialog.listener = new ActionHandler(3, localFragment, bean);
                localFragment.exportDialog.show();
                return;
            }
            case 2: {
                CalendarServerFragment serverFragment = (CalendarServerFragment) fragment;
                if (serverFragment.bindDialog == null) {
                    Reference weakReference = new WeakReference(serverFragment.getActivity());
                    AskDialog confirmDialog = new AskDialog();
                    confirmDialog.initDialog((Activity) weakReference.get());
                    serverFragment.bindDialog = confirmDialog;
                }
                // AudioTaskHolder takes the fragment first and an extra false flag, unlike the
                // other callback classes used in this method.
                serverFragment.bindDialog.listener = new AudioTaskHolder(serverFragment, 4, bean, false);
                serverFragment.bindDialog.show();
                return;
            }
            case 3: {
                CallListFragment callListFragment = (CallListFragment) fragment;
                if (callListFragment.commonDialog == null) {
                    Reference weakReference = new WeakReference(callListFragment.getActivity());
                    AskDialog confirmDialog = new AskDialog();
                    confirmDialog.initDialog((Activity) weakReference.get());
                    callListFragment.commonDialog = confirmDialog;
                }
                callListFragment.commonDialog.listener = new TaskDispatcher(4, callListFragment, bean);
                callListFragment.commonDialog.show();
                return;
            }
            case 4: {
                ReCallFragment reCallFragment = (ReCallFragment) fragment;
                if (reCallFragment.arrearsDialog == null) {
                    Reference weakReference = new WeakReference(reCallFragment.getActivity());
                    AskDialog confirmDialog = new AskDialog();
                    confirmDialog.initDialog((Activity) weakReference.get());
                    reCallFragment.arrearsDialog = confirmDialog;
                }
                // The recall list shares the TaskDispatcher class with type 3 but passes a
                // different action code.
                reCallFragment.arrearsDialog.listener = new TaskDispatcher(14, reCallFragment, bean);
                reCallFragment.arrearsDialog.show();
                return;
            }
            default: {
                ServerListFragment serverListFragment = (ServerListFragment) fragment;
                if (serverListFragment.dialog == null) {
                    Reference weakReference = new WeakReference(serverListFragment.getActivity());
                    AskDialog confirmDialog = new AskDialog();
                    confirmDialog.initDialog((Activity) weakReference.get());
                    serverListFragment.dialog = confirmDialog;
                }
                serverListFragment.dialog.listener = new MultiTaskCallback(17, serverListFragment, bean);
                serverListFragment.dialog.show();
                return;
            }
        }
    }

    @Override
    public void onOtherAction(AudioBean bean) {
        AppConfig app;
        // Only types 0, 2, 3, 4 and exactly 5 act; type 1 and values above 5 match no case and
        // return without effect, unlike the default branches elsewhere. Each acting branch logs a
        // download event for logged-in users only, stores the bean, sets the mode field to 3 and
        // then starts the fetch.
        switch (type) {
            case 0: {
                CalendarCallFragment callFragment = (CalendarCallFragment) fragment;
                Context context = callFragment.mContext;
                // isUserLoggedIn is static, while VIP status is read from the static default
                // config instance held by AppConfigHolder.
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        // The list category string differs by fragment: call lists (0, 3, 4) share
                        // one, server lists (2 and 5) share another, and the local list uses a
                        // third.
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "VIP_下载");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "普通用户_下载");
                    }
                }
                callFragment.selectedBean = bean;
                callFragment.displayMode = 3;
                // The calendar call list goes through its fragment's static request helper; types
                // 2 and 5 instead call downloadAudio on the adapter directly.
                CalendarCallFragment.submitAudioRequest(callFragment, bean);
                break;
            }
            case 2: {
                CalendarServerFragment serverFragment = (CalendarServerFragment) fragment;
                Context serverContext = serverFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(serverContext, "2021_list_service", "VIP_下载");
                    } else {
                        NetworkUtils.sendEventWithType(serverContext, "2021_list_service", "普通用户_下载");
                    }
                }
                serverFragment.selectedBean = bean;
                serverFragment.pageState = 3;
                // The adapter is dereferenced without a null check, so it must be set before a
                // download is requested.
                serverFragment.audioAdapter.downloadAudio(bean);
                break;
            }
            case 3: {
                CallListFragment callListFragment = (CallListFragment) fragment;
                Context context = callListFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "VIP_下载");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "普通用户_下载");
                    }
                }
                callListFragment.currentAudio = bean;
                callListFragment.defaultMode = 3;
                // currentAudio is the bean stored just above, so the helper receives the same
                // object as the argument.
                CallListFragment.requestAudioCharge(callListFragment, callListFragment.currentAudio);
                break;
            }
            case 4: {
                ReCallFragment reCallFragment = (ReCallFragment) fragment;
                Context downloadContext = reCallFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(downloadContext, "2021_list_call", "VIP_下载");
                    } else {
                        NetworkUtils.sendEventWithType(downloadContext, "2021_list_call", "普通用户_下载");
                    }
                }
                reCallFragment.currentAudio = bean;
                reCallFragment.defaultMode = 3;
                ReCallFragment.requestAudioInfo(reCallFragment, reCallFragment.currentAudio);
                break;
            }
            case 5: {
                ServerListFragment serverListFragment = (ServerListFragment) fragment;
                Context hostContext = serverListFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(hostContext, "2021_list_service", "VIP_下载");
                    } else {
                        NetworkUtils.sendEventWithType(hostContext, "2021_list_service", "普通用户_下载");
                    }
                }
                serverListFragment.selectedAudio = bean;
                serverListFragment.defaultState = 3;
                serverListFragment.adapter.downloadAudio(bean);
                break;
            }
        }
    }

    @Override
    public final void onAudioAction(AudioBean bean) {
        // Only the call list (3) and any type of 5 or more act, asking their fragment to move the
        // item with getAudio_id to private; types 0, 1, 2 and 4 ignore the call.
        switch (type) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                ((CallListFragment) fragment).moveToPrivate(bean.getAudio_id());
                return;
            case 4:
                return;
            default:
                ((ServerListFragment) fragment).requestMoveToPrivate(bean.getAudio_id());
                return;
        }
    }

    @Override
    public final void onItemAction() {
        AppConfig app;
        // Each branch logs a speech-to-text event and then stops playback. Types 0, 1, 2 and 4
        // call stopSharedPlayer whenever the adapter exists. Type 3 and the default stop only
        // while isPlaying is true, then call notifyDataSetChanged so every row is rebound after
        // playback stops.
        switch (type) {
            case 0: {
                CalendarCallFragment callFragment = (CalendarCallFragment) fragment;
                Context context = callFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "VIP_语音转文字");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "普通用户_语音转文字");
                    }
                }
                if (callFragment.audioAdapter != null) {
                    AudioAdapter audioAdapter = callFragment.audioAdapter;
                    audioAdapter.stopSharedPlayer();
                }
                return;
            }
            case 1: {
                CalendarLocalFragment localFragment = (CalendarLocalFragment) fragment;
                // The local fragment obtains its context through a static accessor instead of
                // reading mContext as the other branches do.
                Context attachedContext = CalendarLocalFragment.getAttachedContext(localFragment);
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(attachedContext, "2021_list_local", "VIP_语音转文字");
                    } else {
                        NetworkUtils.sendEventWithType(attachedContext, "2021_list_local", "普通用户_语音转文字");
                    }
                } else {
                    // Only the local list logs for logged-out users, with a separate label; the
                    // other types send nothing when the user is logged out.
                    NetworkUtils.sendEventWithType(attachedContext, "2021_list_local", "未登录_语音转文字");
                }
                if (localFragment.mAdapter != null) {
                    AudioAdapter audioAdapter = localFragment.mAdapter;
                    audioAdapter.stopSharedPlayer();
                }
                return;
            }
            case 2: {
                CalendarServerFragment serverFragment = (CalendarServerFragment) fragment;
                Context serverContext = serverFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(serverContext, "2021_list_service", "VIP_语音转文字");
                    } else {
                        NetworkUtils.sendEventWithType(serverContext, "2021_list_service", "普通用户_语音转文字");
                    }
                }
                if (serverFragment.audioAdapter != null) {
                    AudioAdapter audioAdapter = serverFragment.audioAdapter;
                    audioAdapter.stopSharedPlayer();
                }
                return;
            }
            case 3: {
                CallListFragment callListFragment = (CallListFragment) fragment;
                Context context = callListFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "VIP_语音转文字");
                    } else {
                        NetworkUtils.sendEventWithType(context, "2021_list_call", "普通用户_语音转文字");
                    }
                }
                // Both conditions are required: a null adapter is skipped, and an idle one is left
                // alone, which avoids a full list refresh when nothing was playing.
                if (callListFragment.adapter != null && callListFragment.adapter.isPlaying) {
                    callListFragment.adapter.stopPlayback();
                    callListFragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 4: {
                ReCallFragment reCallFragment = (ReCallFragment) fragment;
                Context viewContext = reCallFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(viewContext, "2021_list_call", "VIP_语音转文字");
                    } else {
                        NetworkUtils.sendEventWithType(viewContext, "2021_list_call", "普通用户_语音转文字");
                    }
                }
                if (reCallFragment.audioAdapter != null) {
                    AudioAdapter audioAdapter = reCallFragment.audioAdapter;
                    audioAdapter.stopSharedPlayer();
                }
                return;
            }
            default: {
                ServerListFragment serverListFragment = (ServerListFragment) fragment;
                Context hostContext = serverListFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(hostContext, "2021_list_service", "VIP_语音转文字");
                    } else {
                        NetworkUtils.sendEventWithType(hostContext, "2021_list_service", "普通用户_语音转文字");
                    }
                }
                if (serverListFragment.adapter != null && serverListFragment.adapter.isPlaying) {
                    serverListFragment.adapter.stopPlayback();
                    serverListFragment.adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    @Override
    public final void onTipTextLoaded(String tipText) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemUpdated(AudioBean audioBean, int i) {
        // Only type 1 reacts, by marking the bean open and refreshing just row i. When the adapter
        // is null the bean is left unchanged, and every other type ignores the call.
        switch (type) {
            case 1: {
                CalendarLocalFragment localFragment = (CalendarLocalFragment) fragment;
                if (localFragment.mAdapter != null) {
                    // The flag is set before notifyItemChanged so that the rebind of row i sees
                    // the open state.
                    audioBean.setOpen(true);
                    localFragment.mAdapter.notifyItemChanged(i);
                    return;
                }
                break;
            }
        }
    }

    @Override
    public final void onShare(AudioBean audioBean, int i) {
        AppConfig app;
        // Each branch shows the adapter's export dialog for this bean and position and logs a
        // share event. Types 0, 3 and 4 log first, while types 1, 2 and default show the dialog
        // first. A null adapter skips only the dialog; the event is still logged.
        switch (type) {
            case 0: {
                CalendarCallFragment callFragment = (CalendarCallFragment) fragment;
                Context activityContext = callFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(activityContext, "2021_list_call", "VIP_分享");
                    } else {
                        NetworkUtils.sendEventWithType(activityContext, "2021_list_call", "普通用户_分享");
                    }
                }
                if (callFragment.audioAdapter != null) {
                    callFragment.audioAdapter.showExportDialog(audioBean, i);
                }
                return;
            }
            case 1: {
                CalendarLocalFragment localFragment = (CalendarLocalFragment) fragment;
                if (localFragment.mAdapter != null) {
                    localFragment.mAdapter.showExportDialog(audioBean, i);
                }
                // The local list reads mContext here, whereas its speech-to-text branch uses the
                // static accessor.
                Context shareContext = localFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(shareContext, "2021_list_local", "VIP_分享");
                    } else {
                        NetworkUtils.sendEventWithType(shareContext, "2021_list_local", "普通用户_分享");
                    }
                } else {
                    // As in onItemAction, only the local list records a share by a logged-out
                    // user.
                    NetworkUtils.sendEventWithType(shareContext, "2021_list_local", "未登录_分享");
                }
                return;
            }
            case 2: {
                CalendarServerFragment serverFragment = (CalendarServerFragment) fragment;
                if (serverFragment.audioAdapter != null) {
                    serverFragment.audioAdapter.showExportDialog(audioBean, i);
                }
                Context serverContext = serverFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(serverContext, "2021_list_service", "VIP_分享");
                    } else {
                        NetworkUtils.sendEventWithType(serverContext, "2021_list_service", "普通用户_分享");
                    }
                }
                return;
            }
            case 3: {
                CallListFragment callListFragment = (CallListFragment) fragment;
                Context dialogContext = callListFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(dialogContext, "2021_list_call", "VIP_分享");
                    } else {
                        NetworkUtils.sendEventWithType(dialogContext, "2021_list_call", "普通用户_分享");
                    }
                }
                if (callListFragment.adapter != null) {
                    callListFragment.adapter.showExportDialog(audioBean, i);
                }
                return;
            }
            case 4: {
                ReCallFragment reCallFragment = (ReCallFragment) fragment;
                Context activityContext = reCallFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(activityContext, "2021_list_call", "VIP_分享");
                    } else {
                        NetworkUtils.sendEventWithType(activityContext, "2021_list_call", "普通用户_分享");
                    }
                }
                if (reCallFragment.audioAdapter != null) {
                    reCallFragment.audioAdapter.showExportDialog(audioBean, i);
                }
                return;
            }
            default: {
                ServerListFragment serverListFragment = (ServerListFragment) fragment;
                if (serverListFragment.adapter != null) {
                    serverListFragment.adapter.showExportDialog(audioBean, i);
                }
                Context hostContext = serverListFragment.mContext;
                app = AppConfigHolder.defaultConfig;
                if (AppConfig.isUserLoggedIn()) {
                    if (app.isVip()) {
                        NetworkUtils.sendEventWithType(hostContext, "2021_list_service", "VIP_分享");
                    } else {
                        NetworkUtils.sendEventWithType(hostContext, "2021_list_service", "普通用户_分享");
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onUploadCloud(AudioBean bean, int i) {
        // Only the local list (type 1) uploads to the cloud; every other type returns at once.
        switch (type) {
            case 0:
                return;
            case 1: {
                AppConfig app = AppConfigHolder.defaultConfig;
                // A user id of -1 is treated as logged out, which is a different test from the
                // static isUserLoggedIn used by the other handlers. Such users get the login
                // dialog, and nothing else changes, not even openPosition.
                boolean notLoggedIn = app.getUserId().equals("-1");
                CalendarLocalFragment localFragment = (CalendarLocalFragment) fragment;
                if (notLoggedIn) {
                    CalendarLocalFragment.showLoginDialog(localFragment);
                    return;
                }
                // openPosition is stored before the size checks, so it holds i even when the
                // upload is refused below.
                localFragment.openPosition = i;
                // File.length() returns 0 for a path that does not exist, so a missing file and an
                // empty file are both rejected by the check below.
                long fileSize = new File(bean.getFilePath()).length();
                if (fileSize <= 0) {
                    ToastUtil.showString(localFragment.getString(R.string.toast_file_error));
                    return;
                }
                LogUtil.e("文件大小：" + fileSize);
                // VIP users may upload up to 2 GiB and others up to 500 MiB. A file exactly at the
                // limit passes because the test is strictly greater than.
                if (app.isVip()) {
                    // 2048 * 1024 * 1024L = 2,147,483,648 bytes. The L on the last factor makes
                    // the product long; in int arithmetic the same product is 2^31, which
                    // overflows to a negative value, so every positive size would exceed it and be
                    // rejected.
                    if (fileSize > 2048 * 1024 * 1024L) {// 文件大于2G
                        ToastUtil.showString(localFragment.getString(R.string.toast_cannt_more_2g));
                        return;
                    }
                    // Both tiers reach showUploadNotice with the same bean; they differ only in
                    // the limit and in the toast text shown on refusal.
                    localFragment.showUploadNotice(bean);
                } else {
                    // 500 * 1024 * 1024L = 524,288,000 bytes. For example, a 600,000,000-byte file
                    // from a non-VIP user shows the 500M toast and stops, while the same file from
                    // a VIP user goes on to showUploadNotice.
                    if (fileSize > 500 * 1024 * 1024L) {// 文件大于500M
                        ToastUtil.showString(localFragment.getString(R.string.toast_not_vip_500m));
                        return;
                    }
                    localFragment.showUploadNotice(bean);
                }
                return;
            }
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
            case 5:
                return;
            default:
                return;
        }
    }
}
