/*
 * Adapts one object to many callback interfaces by holding an integer selector and two untyped
 * captured objects, then casting those objects inside each callback to the types that branch
 * expects. Item clicks on edit-tool lists switch the clip or edit screen into a tool mode and send
 * an analytics event labelled by login and VIP state. Long presses on the noise list open a delete
 * confirmation. Other callbacks launch audio-to-text, report an upload result, or pass the
 * captured pair plus the callback's arguments to a static helper. Several callbacks ignore the
 * selector, so the instance must be built with objects whose types match the casts of the callback
 * that will run.
 */
package unnamed;

import com.qiniu.android.http.ResponseInfo;

import com.briretra.audiorecord.base.BaseView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.hihonor.adsdk.base.net.resp.AdUnitInfo;
import com.hihonor.hianalytics.threads.Function1;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.EditTool;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.mvp.ui.adapter.NoiseRecordAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseListFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Shared callback for several listener types; {@link #kind} selects what each callback does
 * with the two captured objects.
 */
public final class ActionDispatcher6 implements BaseQuickAdapter.OnItemClickListener, AudioCallback, ResponseHandler, BaseQuickAdapter.OnItemLongClickListener, Action, AdCallback, com.hihonor.adsdk.base.agg.api.b, com.hihonor.adsdk.base.p.g, com.hihonor.adsdk.base.dialog.installnotify.b.d, com.hihonor.adsdk.base.j.b, CacheWriter.ProgressListener, Function1 {
    /**
     * Values read in this file: 0 picks the clip screen in onItemClick, 2 picks the popup in
     * onAudioToTextRequested, 14 picks one remote-config branch, and 18, 20 and 21 pick apply
     * branches; every other value falls to that method's default branch. onItemLongClick,
     * handleResponse, onProgress, accept and three of the hnadsa overloads never read it.
     */
    public final int kind;

    /**
     * Nothing checks these values at construction, so a pairing that does not match what a later
     * callback casts to fails as a ClassCastException inside that callback. For example, kind 0 in
     * onItemClick expects first to be an AudioClipActivity and second an ArrayList of EditTool.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the three values as given. Because the class implements many interfaces, one instance
     * could be registered for several of them, and each callback decides for itself how to read
     * the pair.
     */
    public ActionDispatcher6(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Maps the tapped position to an EditTool and switches on its tool type. Kind 0 drives an
     * AudioClipActivity and any other kind an AudioEditActivity, with second holding the tool list
     * in both cases. A position at or past the list size does nothing, and tool types other than 1
     * to 8 and 11 match no case and have no effect.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                AudioClipActivity audioClipActivity = (AudioClipActivity) first;
                ArrayList clipTools = (ArrayList) second;
                int defaultState = AudioClipActivity.NO_FLAG;
                if (clipTools.size() > position) {
                    switch (((EditTool) clipTools.get(position)).getToolType()) {
                        case 1: {
                            // Most tool branches follow one pattern: a UI switch, sometimes with a
                            // fixed event, then a second event labelled by user tier. The tiers
                            // are checked as not logged in, then logged in without VIP, then VIP,
                            // so the VIP flag is never consulted while logged out.
                            NetworkUtils.sendEvent("audio_edit_intercept");
                            // Mode 2 marks interception. Speed and voice below both set mode 4 and
                            // differ here in the boolean passed to showSpeedFragment: true for
                            // speed, false for voice.
                            audioClipActivity.currentMode = 2;
                            audioClipActivity.titleText.setText(audioClipActivity.getString(R.string.xml_clip_jiequ));
                            audioClipActivity.setEditControlsVisible(true);
                            audioClipActivity.showClipFragment(false);
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "未登录_截取");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "普通用户_截取");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "VIP_截取");
                                break;
                            }
                        }
                        case 2: {
                            NetworkUtils.sendEvent("audio_edit_speed");
                            audioClipActivity.titleText.setText(audioClipActivity.getString(R.string.xml_clip_speed));
                            audioClipActivity.setEditControlsVisible(true);
                            audioClipActivity.showSpeedFragment(true);
                            audioClipActivity.currentMode = 4;
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "未登录_变速");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "普通用户_变速");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "VIP_变速");
                                break;
                            }
                        }
                        case 3: {
                            NetworkUtils.sendEvent("audio_edit_voice");
                            audioClipActivity.titleText.setText(audioClipActivity.getString(R.string.xml_clip_voice));
                            audioClipActivity.setEditControlsVisible(true);
                            audioClipActivity.showSpeedFragment(false);
                            audioClipActivity.currentMode = 4;
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "未登录_变音");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "普通用户_变音");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "VIP_变音");
                                break;
                            }
                        }
                        // Music sends no fixed event and tests VIP before the regular tier, but
                        // the three outcomes are the same as in the other branches; it sets mode
                        // 5.
                        case 4: {
                            audioClipActivity.titleText.setText(audioClipActivity.getString(R.string.xml_clip_music));
                            audioClipActivity.setEditControlsVisible(true);
                            audioClipActivity.showMusicFragment();
                            audioClipActivity.currentMode = 5;
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "未登录_音乐");
                            } else if (config.isVip()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "VIP_音乐");
                            } else {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "普通用户_音乐");
                            }
                            break;
                        }
                        case 5: {
                            // Replacement leaves the UI changes to startReplaceEdit, so this
                            // branch sets no mode or title itself.
                            audioClipActivity.startReplaceEdit();
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "未登录_替换");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "普通用户_替换");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "VIP_替换");
                                break;
                            }
                        }
                        case 6: {
                            AppConfig config = AppConfigHolder.defaultConfig;
                            // For one distribution channel, the clip container's top margin is set
                            // to the pixel value of 0 dp before the split view opens; other
                            // channels keep their existing margin.
                            if ("biyadi".equals(AppConfig.getChannel(audioClipActivity))) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) audioClipActivity.clipContainer.getLayoutParams();
                                layoutParams.topMargin = DisplayUtil.dip2px(audioClipActivity, 0.0f);
                                audioClipActivity.clipContainer.setLayoutParams(layoutParams);
                            }
                            if (AppConfig.isUserLoggedIn()) {
                                if (config.isVip()) {
                                    NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "VIP_拆分");
                                } else {
                                    NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "普通用户_拆分");
                                }
                            } else {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "未登录_拆分");
                            }
                            // Here the tier event is sent before the fixed split event, the
                            // reverse of the earlier branches, and mode 7 is set before the split
                            // view opens.
                            NetworkUtils.sendEvent("audio_edit_split");
                            audioClipActivity.currentMode = 7;
                            audioClipActivity.titleText.setText(audioClipActivity.getString(R.string.xml_clip_split));
                            audioClipActivity.setEditControlsVisible(true);
                            audioClipActivity.showSplitFragment();
                            break;
                        }
                        case 7: {
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "未登录_标签");
                            } else if (config.isVip()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "VIP_标签");
                            } else {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "普通用户_标签");
                            }
                            audioClipActivity.currentMode = 8;
                            // The label tool sets mode 8 and also turns on replace mode before its
                            // view opens.
                            audioClipActivity.setReplaceMode(true);
                            audioClipActivity.titleText.setText(audioClipActivity.getString(R.string.xml_clip_label));
                            audioClipActivity.setEditControlsVisible(true);
                            audioClipActivity.showLabelFragment();
                            break;
                        }
                        case 8:
                            // The beautifier branch sends no analytics event and does not change
                            // currentMode here.
                            audioClipActivity.showVoiceBeautifier();
                            break;
                        case 11: {
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "未登录_音频转文字");
                            } else if (config.isVip()) {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "VIP_音频转文字");
                            } else {
                                NetworkUtils.sendEventWithType(audioClipActivity, "2021_audio_edit", "普通用户_音频转文字");
                            }
                            // The tier event is logged first, then control passes to
                            // onTranslateClick.
                            audioClipActivity.onTranslateClick();
                            break;
                        }
                    }
                    // This return follows any tool branch, including a type that matched no case;
                    // the next return covers a position outside the list.
                    return;
                }
                return;
            default:
                // Every kind other than 0 reaches this branch, so first must be an
                // AudioEditActivity.
                AudioEditActivity audioEditActivity = (AudioEditActivity) first;
                ArrayList editTools = (ArrayList) second;
                int editDefaultState = AudioEditActivity.STATE_DEFAULT;
                if (editTools.size() > position) {
                    EditTool editTool = (EditTool) editTools.get(position);
                    // The shared executor is read once. Only the music and split branches call
                    // cancelTasks on it, before switching views.
                    MultiTaskCallback multiTaskCallback = NetworkUtils.executor;
                    switch (editTool.getToolType()) {
                        case 1: {
                            audioEditActivity.openCutMode();
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "未登录_截取");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "普通用户_截取");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "VIP_截取");
                                break;
                            }
                        }
                        case 2: {
                            audioEditActivity.openSpeedMode();
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "未登录_变速");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "普通用户_变速");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "VIP_变速");
                                break;
                            }
                        }
                        case 3: {
                            audioEditActivity.openVoiceMode();
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "未登录_变音");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "普通用户_变音");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "VIP_变音");
                                break;
                            }
                        }
                        case 4: {
                            // Pending executor tasks are cancelled before the music view opens,
                            // and then editState becomes 5, the same number the clip screen uses
                            // for music.
                            multiTaskCallback.cancelTasks();
                            audioEditActivity.titleText.setText(audioEditActivity.getString(R.string.xml_clip_music));
                            audioEditActivity.setClipMode(true);
                            audioEditActivity.openMusicFragment(false);
                            audioEditActivity.editState = 5;
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "未登录_音乐");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "普通用户_音乐");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "VIP_音乐");
                                break;
                            }
                        }
                        case 5: {
                            audioEditActivity.openReplaceMode();
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "未登录_替换");
                                break;
                            } else if (!config.isVip()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "普通用户_替换");
                                break;
                            } else {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "VIP_替换");
                                break;
                            }
                        }
                        case 6: {
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (AppConfig.isUserLoggedIn()) {
                                if (config.isVip()) {
                                    NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "VIP_拆分");
                                } else {
                                    NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "普通用户_拆分");
                                }
                            } else {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "未登录_拆分");
                            }
                            // Cancellation comes after the tier event but before split state 7 and
                            // its view are set up.
                            multiTaskCallback.cancelTasks();
                            NetworkUtils.sendEvent("audio_edit_split");
                            audioEditActivity.editState = 7;
                            audioEditActivity.titleText.setText(audioEditActivity.getString(R.string.xml_clip_split));
                            audioEditActivity.setClipMode(true);
                            audioEditActivity.openSplitFragment(false);
                            break;
                        }
                        case 7: {
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "未登录_标签");
                            } else if (config.isVip()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "VIP_标签");
                            } else {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "普通用户_标签");
                            }
                            audioEditActivity.editState = 8;
                            // On this screen the label tool also sets isReplacing; the clip screen
                            // calls setReplaceMode instead.
                            audioEditActivity.isReplacing = true;
                            audioEditActivity.titleText.setText(audioEditActivity.getString(R.string.xml_clip_label));
                            audioEditActivity.setClipMode(true);
                            audioEditActivity.openLabelFragment(false);
                            break;
                        }
                        case 8:
                            // As on the clip screen, the beautifier sends no event from here.
                            audioEditActivity.openBeautifierMode();
                            break;
                        case 11: {
                            AppConfig config = AppConfigHolder.defaultConfig;
                            if (!AppConfig.isUserLoggedIn()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "未登录_音频转文字");
                            } else if (config.isVip()) {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "VIP_音频转文字");
                            } else {
                                NetworkUtils.sendEventWithType(audioEditActivity, "2021_audio_edit", "普通用户_音频转文字");
                            }
                            // openAudioToText runs after the tier event has been sent.
                            audioEditActivity.openAudioToText();
                            break;
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Ignores kind: first must be a NoiseListFragment and second its NoiseRecordAdapter. Both
     * exits return false, so the long press is never reported as consumed.
     */
    @Override
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Object first = this.first;
        Object second = this.second;
        NoiseListFragment noiseListFragment = (NoiseListFragment) first;
        // getActivity is null when the fragment is not attached to an activity; the press is then
        // ignored and no dialog is built.
        if (noiseListFragment.getActivity() == null) {
            return false;
        }
        // The confirmation dialog is built on the first long press and cached in the fragment's
        // noiseAdapter field, so later presses reuse it. getMContext must return an Activity or
        // the cast throws. The WeakReference is read back at once while the context is still held
        // in a local, so initDialog gets that same activity.
        if (noiseListFragment.noiseAdapter == null) {
            Context context = noiseListFragment.getMContext();
            Reference weakReference = new WeakReference((Activity) context);
            AskDialog confirmDialog = new AskDialog();
            confirmDialog.title = noiseListFragment.getString(R.string.dialog_title_toast);
            confirmDialog.message = noiseListFragment.getString(R.string.noise_delete_content);
            confirmDialog.cancelText = noiseListFragment.getString(R.string.dialog_content_no);
            confirmDialog.sureText = noiseListFragment.getString(R.string.submit_del);
            confirmDialog.initDialog((Activity) weakReference.get());
            noiseListFragment.noiseAdapter = confirmDialog;
        }
        BaseDialog baseDialog = noiseListFragment.noiseAdapter;
        if (baseDialog != null) {
            baseDialog.show();
        }
        AskDialog confirmDialog = noiseListFragment.noiseAdapter;
        if (confirmDialog != null) {
            // A new listener replaces the old one on every press, so the cached dialog acts on the
            // latest position. For example, long-pressing row 3 and then row 5 leaves the listener
            // holding 5.
            NoiseDeleteListener deleteListener = new NoiseDeleteListener();
            deleteListener.position = position;
            deleteListener.fragment = noiseListFragment;
            deleteListener.adapter = (NoiseRecordAdapter) second;
            confirmDialog.listener = deleteListener;
        }
        return false;
    }

    /**
     * Stores dialogType on the caller, opens AudioToTextActivity for the captured AudioBean and
     * sends the same entry event on both paths. Kind 2 uses an AudioMenuPopWindow as first and
     * passes its context, listType and sourceTag. Every other kind uses an EditChooseActivity and
     * passes its selectedPosition and the fixed source tag "1".
     */
    @Override
    public final void onAudioToTextRequested(int dialogType) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            default:
                EditChooseActivity editChooseActivity = (EditChooseActivity) first;
                AudioBean audioBean = (AudioBean) second;
                editChooseActivity.dialogType = dialogType;
                AudioToTextActivity.launch(editChooseActivity, audioBean, dialogType, editChooseActivity.selectedPosition, "1");
                NetworkUtils.sendEventWithType(editChooseActivity, "audio_to_text", "音频管理-音频列表-入口");
                return;
            case 2:
                AudioMenuPopWindow audioMenuPopWindow = (AudioMenuPopWindow) first;
                AudioBean menuAudioBean = (AudioBean) second;
                audioMenuPopWindow.dialogMode = dialogType;
                AudioToTextActivity.launch(audioMenuPopWindow.mContext, menuAudioBean, dialogType, audioMenuPopWindow.listType, audioMenuPopWindow.sourceTag);
                NetworkUtils.sendEventWithType(audioMenuPopWindow.mContext, "audio_to_text", "音频管理-音频列表-入口");
                return;
        }
    }

    @Override
    public final void accept(Object value) {
        // Kinds 8 to 11 were DashScope's own recognition callbacks; the app never creates them and
        // the served SDK runs its own.
    }

    /**
     * Upload completion handler that ignores kind. first is another ActionDispatcher6 used as a
     * pair holder, whose first is the AudioToTextPresenter and whose second is the AudioToken;
     * this instance's second is the view.
     */
    @Override
    public final void handleResponse(String key, ResponseInfo responseInfo, JSONObject response) {
        ActionDispatcher6 tokenHolder = (ActionDispatcher6) this.first;
        BaseView lifecycleView = (BaseView) this.second;
        // On success, reportUploadResult is sent with the user id, the token's temp_id, is_success
        // "1", a fixed target and the app version. The call is observed by UploadResultObserver
        // and bound to the presenter view's lifecycle through bindLifecycle.
        if (responseInfo.isOK()) {
            LogUtil.e("音频上传成功：" + response);
            AudioToTextPresenter audioToTextPresenter = (AudioToTextPresenter) tokenHolder.first;
            AudioToken audioToken = (AudioToken) tokenHolder.second;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("member_id", AppConfigHolder.defaultConfig.getUserId());
            hashMap.put("temp_id", audioToken.getTemp_id());
            hashMap.put("is_success", "1");
            hashMap.put("target", "a_lyds");
            hashMap.put("current_version", AppVersionHolder.appVersion);
            audioToTextPresenter.converter.subscribeNoDialog(audioToTextPresenter.context, RetrofitProvider.getServiceA().reportUploadResult(hashMap), new UploadResultObserver(audioToTextPresenter), audioToTextPresenter.getView().bindLifecycle());
            return;
        }
        // On failure, second is cast to AudioToTextActivity, so this path requires that concrete
        // activity, not just any BaseView.
        LogUtil.e(MiscUtils3.newBuilder3("error: key=", key, ",respInfo==").append(responseInfo.error).append(",jsonData=").append(response).toString());
        ((AudioToTextActivity) lifecycleView).onUploadFailed("音频上传失败！");
    }

    /**
     * Passes the captured pair to a static helper chosen by kind and returns its result. Kinds 18,
     * 20 and 21 each have their own helper and casts. Kinds 19 and 22, and any kind not listed,
     * share the default, which expects first to be a Map and second a Throwable.
     */
    @Override
    public final Object apply() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 18:
                return com.hihonor.hianalytics.hnha.b0.n((com.hihonor.hianalytics.hnha.b0) first, (com.hihonor.hianalytics.hnha.l0) second);
            case 19:
            case 22:
            default:
                return com.hihonor.hianalytics.hnha.u2.g((Map) first, (Throwable) second);
            case 20:
                return com.hihonor.hianalytics.hnha.s0.e((String) first, (com.hihonor.hianalytics.threads.a_2) second);
            case 21:
                return com.hihonor.hianalytics.hnha.u2.y((com.hihonor.hianalytics.hnha.u2) first, (String) second);
        }
    }

    /**
     * Kind 14 calls one helper and every other kind the other. Both receive first, second and the
     * remote config in that order, and both cast second to the same type.
     */
    @Override
    public final void hnadsa(com.hihonor.adsdk.base.startapp.remote.b remoteConfig) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 14:
                com.hihonor.adsdk.base.m.l.a_2.b((com.hihonor.adsdk.base.m.l.a_2) first, (com.hihonor.adsdk.base.m.a_2.b) second, remoteConfig);
                return;
            default:
                com.hihonor.adsdk.base.m.d.b((com.hihonor.adsdk.base.m.d) first, (com.hihonor.adsdk.base.m.a_2.b) second, remoteConfig);
                return;
        }
    }

    /**
     * Ignores kind and passes the captured pair and the list to a static helper whose cast types
     * first and second must match.
     */
    @Override
    public final void hnadsa(List list) {
        com.hihonor.adsdk.base.o.a_2.b((com.hihonor.adsdk.base.o.a_2) this.first, (com.hihonor.adsdk.base.bean.a_2) this.second, list);
    }

    /**
     * Ignores kind; second must be a PopupWindow.OnDismissListener, and the three arguments are
     * passed on in their original order.
     */
    @Override
    public final void hnadsa(int code, long value, int extra) {
        com.hihonor.adsdk.base.dialog.a_2.a((com.hihonor.adsdk.base.dialog.a_2) this.first, (PopupWindow.OnDismissListener) this.second, code, value, extra);
    }

    /**
     * Ignores kind; first must be a String and second an AdUnitInfo.ThirdAdUnitInfo, with code and
     * message passed after them unchanged.
     */
    @Override
    public final void hnadsa(int code, String message) {
        com.hihonor.adsdk.base.h.a_2.a((String) this.first, (AdUnitInfo.ThirdAdUnitInfo) this.second, code, message);
    }

    /**
     * Ignores kind; the cache writer's three progress counters are passed on unchanged after first
     * and a String second.
     */
    @Override
    public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        com.hihonor.adsdk.common.video.n.i.e.b.d((com.hihonor.adsdk.common.video.n.i.e.b) this.first, (String) this.second, requestLength, bytesCached, newBytesCached);
    }
}
