/*
 * Bottom popup for one AudioBean. getContentViewCus fills the name, duration, size and format
 * labels, shows or hides the check tag, and builds a four-column grid of ToolInfo entries. Which
 * entries appear depends on whether the audio is local and on privateDirMode. audioBean, listType,
 * sourceTag, privateDirMode and dialogMode are public fields that must be set before the content
 * view is built or handleItemClick runs, because both read them. handleItemClick sends the
 * audio-to-text entry through a login prompt, a confirm BottomDialog or a direct launch, then
 * notifies dismissListener. onClick handles the back button and the private-folder entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.ToolInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateDirActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.ToolAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AudioMenuPopWindow extends BasePopWindow implements View.OnClickListener {

    /**
     * Passed unchanged to AudioToTextActivity.launch when the audio is opened directly.
     */
    public int listType;
    /**
     * Passed together with listType to AudioToTextActivity.launch.
     */
    public String sourceTag;
    /**
     * Must be set before getContentViewCus or handleItemClick. When it is null, getContentViewCus
     * builds no labels or tools, and handleItemClick throws on it for a logged-in user.
     */
    public AudioBean audioBean;
    /**
     * Rebuilt from empty on every getContentViewCus call; the order of the list is the order in
     * which the grid shows the tools.
     */
    public ArrayList tools;
    /**
     * Called at the end of handleItemClick in every branch, if it is set.
     */
    public BaseItemActionListener dismissListener;

    /**
     * Created on the first audio-to-text prompt and reused after that, so its type and listener
     * are reset before each show.
     */
    public BottomDialog translateDialog;
    /**
     * Created on the first logged-out tap with a fixed title, message and button text, then
     * reused.
     */
    public AskDialog loginDialog;
    public AskDialog confirmDialog;
    public EditDialog renameDialog;

    public ShareHelper shareHelper;

    /**
     * Passed to translateDialog.setDialogType every time the audio-to-text confirm dialog opens.
     */
    public int dialogMode = 1;

    /**
     * When the value is 2, the private-folder tool uses the leave label and the separate
     * private-folder button is hidden. Any other value keeps the enter label and shows the button.
     */
    public int privateDirMode = 0;

    // Opens audio-to-text for the current audio, or asks the user to log in first
    public static void handleItemClick(AudioMenuPopWindow popup) {
        AppConfig config = AppConfigHolder.defaultConfig;
        // Login is checked first, so only a logged-in user reaches the translate check.
        if (AppConfig.isUserLoggedIn()) {
            AudioBean bean = popup.audioBean;
            LogUtil.e("路径：" + bean.getFilePath());
            // Only the string "0" leads to the confirm dialog. Any other value opens
            // AudioToTextActivity at once, and a null value throws NullPointerException here.
            if (bean.getTranslate().equals("0")) {
                if (popup.translateDialog == null) {
                    // mContext is cast to Activity to build the dialog, so the popup's context
                    // must be an Activity or the cast throws ClassCastException.
                    Reference reference = new WeakReference<>(popup.mContext);
                    BottomDialog dialog = new BottomDialog();
                    dialog.initDialog((Activity) reference.get());
                    popup.translateDialog = dialog;
                }
                // Applied again on every show, so a change to dialogMode takes effect the next
                // time the dialog opens.
                popup.translateDialog.setDialogType(popup.dialogMode);
                BottomDialog dialog = popup.translateDialog;
                // A new listener is attached for each show, so it holds the bean of this call
                // rather than the bean from an earlier one.
                dialog.listener = new ActionDispatcher6(2, popup, bean);
                dialog.showNullBackground();
            } else {
                AudioToTextActivity.launch(popup.mContext, bean, 1, popup.listType, popup.sourceTag);
                // Reports an event of type audio_to_text through NetworkUtils after the launch.
                NetworkUtils.sendEventWithType(popup.mContext, "audio_to_text", "音频管理-音频列表-入口");
            }
        } else {
            // Built lazily in the same way as translateDialog; all three texts come from string
            // resources of mContext.
            if (popup.loginDialog == null) {
                Reference reference = new WeakReference<>(popup.mContext);
                AskDialog dialog = new AskDialog();
                dialog.title = popup.mContext.getString(R.string.dialog_title_toast);
                dialog.message = popup.mContext.getString(R.string.dialog_content_change_login);
                dialog.sureText = popup.mContext.getString(R.string.dialog_login);
                dialog.initDialog((Activity) reference.get());
                popup.loginDialog = dialog;
            }
            popup.loginDialog.show();
            // A new CallbackDispatcher2 bound to this popup replaces the listener each time the
            // prompt is shown.
            popup.loginDialog.listener = new CallbackDispatcher2(popup, 5);
        }
        // Runs whichever branch was taken, so the owner is told of the tap even when only the
        // login prompt appeared.
        BaseItemActionListener listener = popup.dismissListener;
        if (listener != null) {
            listener.onItemAction();
        }
    }

    /**
     * Builds and returns the popup content. The labels and the tool grid are filled only when
     * audioBean is set, while the back and private-folder buttons are wired in every case.
     */
    @Override
    public View getContentViewCus(Activity activity) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popu_audio_layout, null);
        TextView name = (TextView) contentView.findViewById(R.id.popu_audio_name);
        TextView tag = (TextView) contentView.findViewById(R.id.popu_audio_checkout_tag);
        TextView duration = (TextView) contentView.findViewById(R.id.popu_audio_duration);
        TextView size = (TextView) contentView.findViewById(R.id.popu_audio_size);
        TextView format = (TextView) contentView.findViewById(R.id.popu_audio_format);

        RecyclerView toolList = (RecyclerView) contentView.findViewById(R.id.popu_tool_list);
        TextView back = (TextView) contentView.findViewById(R.id.popu_back);
        TextView toPrivateDir = contentView.findViewById(R.id.popu_enter_private_dir);
        // Reset here so that building the view again does not append a second copy of the tools.
        tools = new ArrayList();
        if (audioBean != null) {
            // A time length that is not numeric throws NumberFormatException here, before any
            // label is set.
            long mDuration = Long.parseLong(audioBean.getTime_length());
            String audioSize = "";
            // At 3,600,000 ms (one hour) or more, the pattern gains hours. Shorter values are
            // formatted with mm:ss.
            String mTimeValue = AudioAdapter.formatDuration(mDuration);
            // A size made only of digits is treated as a raw number and formatted by
            // FileUtil.getFormatSize; any other size text is shown as it is.
            if (MiscHelpers.regexMatches("[0-9]+", audioBean.getSize())) {
                audioSize = FileUtil.getFormatSize(Double.parseDouble(audioBean.getSize()));
            } else {
                audioSize = audioBean.getSize();
            }
            name.setText(audioBean.getTitle());
            duration.setText(activity.getString(R.string.other_audio_duration, mTimeValue));
            // The type is upper-cased for display, so "mp3" shows as MP3; a null type throws.
            format.setText(activity.getString(R.string.other_audio_format, audioBean.getType().toUpperCase()));
            size.setText(activity.getString(R.string.other_audio_size, audioSize));
            // The tag is shown only for beans marked checked out and is hidden otherwise.
            if (audioBean.isCheckouted()) {
                tag.setVisibility(View.VISIBLE);
            } else {
                tag.setVisibility(View.GONE);
            }
            // Local audio gets the full toolset, while other audio gets only download,
            // audio-to-text, share and delete. The first ToolInfo argument is the tool id, and ids
            // 2, 3 and 6 carry the same icon and label in both lists.
            if (audioBean.isLocal()) {
                tools.add(new ToolInfo(1, R.drawable.icon_tool_checkout, activity.getString(R.string.audio_checkout)));
                tools.add(new ToolInfo(3, R.drawable.icon_tool_share, activity.getString(R.string.audio_share)));
                tools.add(new ToolInfo(5, R.drawable.icon_tool_rename, activity.getString(R.string.xml_popu_rename)));
                tools.add(new ToolInfo(4, R.drawable.icon_tool_upload, activity.getString(R.string.xml_popu_upload)));
                tools.add(new ToolInfo(16, R.drawable.icon_tool_mix_li, activity.getString(R.string.xml_audio_stereo_mix)));

                tools.add(new ToolInfo(2, R.drawable.icon_tool_a2t, activity.getString(R.string.dialog_title_audio_text)));
                tools.add(new ToolInfo(14, R.drawable.icon_tool_edit, activity.getString(R.string.xml_tag_edit)));
                tools.add(new ToolInfo(17, R.drawable.icon_tool_denoise, activity.getString(R.string.noise_title)));
                tools.add(new ToolInfo(18, R.drawable.icon_tool_volume, activity.getString(R.string.main_home_volume_adjust)));

                if (audioBean != null) {
                    String tipPath = audioBean.getTipPath();
                    // The tip entry is added only when tipPath is non-empty and
                    // MiscUtils.fileExists reports the file present, so a path to a removed file
                    // leaves it out.
                    if (tipPath != null && tipPath.length() != 0 && MiscUtils.fileExists(tipPath)) {
                        tools.add(new ToolInfo(8, R.drawable.icon_list_tip_content, activity.getString(R.string.audio_open_tips)));
                    }
                }
                tools.add(new ToolInfo(15, R.drawable.icon_tool_format, activity.getString(R.string.xml_audio_format)));
                tools.add(new ToolInfo(12, R.drawable.icon_tool_speed, activity.getString(R.string.xml_clip_speed)));
                tools.add(new ToolInfo(11, R.drawable.icon_tool_mix, activity.getString(R.string.audio_mix_title)));
                tools.add(new ToolInfo(13, R.drawable.icon_tool_split, activity.getString(R.string.xml_clip_tihuan)));
                tools.add(new ToolInfo(6, R.drawable.icon_tool_del, activity.getString(R.string.audio_del)));
            } else {
                tools.add(new ToolInfo(7, R.drawable.icon_tool_download, activity.getString(R.string.xml_popu_download)));
                tools.add(new ToolInfo(2, R.drawable.icon_tool_a2t, activity.getString(R.string.dialog_title_audio_text)));
                tools.add(new ToolInfo(3, R.drawable.icon_tool_share, activity.getString(R.string.audio_share)));
                tools.add(new ToolInfo(6, R.drawable.icon_tool_del, activity.getString(R.string.audio_del)));
            }
            // The play and private-folder entries close both lists. Id 19 stays the same while its
            // label follows privateDirMode.
            tools.add(new ToolInfo(9, R.drawable.icon_tool_play, activity.getString(R.string.fragment_audio_play)));
            if (privateDirMode == 2) {
                tools.add(new ToolInfo(19, R.drawable.icon_tool_private_dir, activity.getString(R.string.xml_tool_private_dir_out)));
            } else {
                tools.add(new ToolInfo(19, R.drawable.icon_tool_private_dir, activity.getString(R.string.xml_tool_private_dir)));
            }
            // Four columns per row, matching the four item widths used for the spacing below.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            int screenWidth = DisplayUtil.getScreenWidth(mContext);
            int itemWidth = DisplayUtil.dip2px(mContext, 70);
            // The spacing is the width left after a 15 dp margin on each side and four 70 dp
            // items, split into eight parts, two per column. Example: on a 1080 px screen with
            // dip2px giving 45 and 210 px, (1080 − 90 − 840) / 8 = 18 px.
            toolList.addItemDecoration(new EvenItemDecoration((screenWidth - DisplayUtil.dip2px(mContext, 15) * 2 - itemWidth * 4) / 8));
            toolList.setLayoutManager(layoutManager);
            BaseQuickAdapter<ToolInfo, BaseViewHolder> toolAdapter = new ToolAdapter(R.layout.item_audio_tool, tools);
            toolAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
            toolList.setAdapter(toolAdapter);
            // 按钮点击事件
            toolAdapter.setOnItemClickListener(new ToolItemClickListener(this, toolList));
        }
        // Checked even when audioBean is null, so the button is hidden in private mode whether or
        // not a bean is present.
        if (privateDirMode == 2) {
            toPrivateDir.setVisibility(View.GONE);
        }
        // Both buttons go to onClick, which tells them apart by view id.
        back.setOnClickListener(this);
        toPrivateDir.setOnClickListener(this);
        return contentView;
    }

    @Override
    public float getShowAlphaCus() {
        return 0.0f;
    }

    @Override
    public int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    /**
     * Handles only the back and private-folder buttons; clicks on any other view id do nothing.
     */
    @Override
    public void onClick(View v) {
        // When MiscUtils3.allowClick returns true, the click is dropped before any id is checked.
        if (MiscUtils3.allowClick(v)){
            return;
        }
        int id = v.getId();
        if (id == R.id.popu_back) {
            dismiss();
            return;
        }
        if (id == R.id.popu_enter_private_dir) {
            // The three fields of AppAdManager.pending are cleared before the folder opens.
            PendingState state = AppAdManager.pending;
            state.first = null;
            state.second = null;
            state.third = null;
            Context context = mContext;
            String[] keys = PrivateDirActivity.keyboardKeys;

            // getClass() throws NullPointerException if mContext is null, before any event or
            // intent is sent.
            context.getClass();
            NetworkUtils.sendEventWithType(context, "yptq_yrsrwjj", "进入私人文件夹");
            // The popup is dismissed only after the activity start has been requested.
            context.startActivity(new Intent(context, PrivateDirActivity.class));
            dismiss();
        }
    }
}
