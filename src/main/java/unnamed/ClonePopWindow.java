/*
 * Shows a bottom popup for voice cloning that has two screens, chosen by the stored "agree_clone"
 * preference. If consent has not been given, it shows an agreement screen and posts a delayed
 * timeout message. If consent has been given, it shows a four-column grid of shared cloned voices
 * with a "start clone" placeholder at index 0, a media player wrapper and a clickable rules link.
 * onClick routes by view id: toggling agreement, starting a clone through the home fragment,
 * switching manage mode, opening reusable rename and delete dialogs, and launching the generate
 * screen. Rename, delete and generate all read selectedVoice and stop with a toast while it is
 * null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.mvp.ui.activity.CloneAudioActivity;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.adapter.CloneListAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public final class ClonePopWindow extends BasePopWindow implements View.OnClickListener {

    public SpeechSynthesizerWrapper callback;

    public View contentView;

    public FrameLayout cloneReadLayout;
    public LinearLayout cloneManagerLayout;
    public LinearLayout managerLayout;
    public TextView startRecordView;//开始克隆
    public TextView saveView;//生成克隆
    public TextView manageView;//管理音色
    public ImageView dealView;
    public TextView emptyView;
    /**
     * Flipped by the agreement checkbox. Starting a clone is refused while this is false.
     */
    public boolean dealAgreed;
    /**
     * On start-clone, its target is cast to HomeFragment to dismiss that fragment's voice popup
     * and begin cloning.
     */
    public DispatchCallback homeHolder;
    /**
     * Backing list for voiceAdapter. Index 0 holds the placeholder entry, except while manage mode
     * is on.
     */
    public final ArrayList<VoiceInfo> voiceList = new ArrayList<>();
    public final ArrayList<VoiceInfo> unusedList = new ArrayList<>();

    /**
     * Must be non-null before rename, delete or generate do anything beyond showing a toast.
     */
    public VoiceInfo selectedVoice;

    public int spanCount = 3;

    public CloneListAdapter voiceAdapter;
    public final String introText = "用录音大师探索声音的无限可能，即刻开启音色克隆的奇妙之旅，这是你的专属克隆音色，希望你能喜欢。";

    public CloneDeleteDialog deleteDialog;
    public RenameDialog renameDialog;

    public boolean pendingFlag;
    public boolean startCloneSelected;
    /**
     * Created only on the consent screen path, so it stays null on the agreement screen. The
     * generate click checks for null before pausing it.
     */
    public MediaPlayerWrapper cloneTask;
    /**
     * When true, the generate click pauses cloneTask and then clears this flag, so the next launch
     * skips the pause.
     */
    public boolean needsFlush;
    public int selectedPosition = -1;
    public int countdown = 5;

    /**
     * Both handlers run their callbacks on the main thread. This one receives message 0 one second
     * after the agreement screen is built.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper(), new MessageDispatcher(this, 5));

    /**
     * Passed to the MediaPlayerWrapper so that playback messages reach this popup's MessageRouter
     * on the main thread.
     */
    public final Handler cloneHandler = new Handler(Looper.getMainLooper(), new MessageRouter(this, 2));


    @Override
    public final int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override
    public final float getShowAlphaCus() {
        return 0.5f;
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        // Builds the content view and caches its child views in fields for onClick. Views that are
        // null-checked may be absent from the layout, while the rename, delete and rule views must
        // exist or the listener calls throw.
        View view = activity.getLayoutInflater().inflate(R.layout.popu_clone_read_layout, null);
        contentView = view;
        cloneReadLayout = view.findViewById(R.id.clone_read_layout);
        cloneManagerLayout = contentView.findViewById(R.id.clone_manager_layout);
        managerLayout = contentView.findViewById(R.id.manager_layout);
        startRecordView = contentView.findViewById(R.id.clone_start_record);
        saveView = contentView.findViewById(R.id.clone_save);
        manageView = contentView.findViewById(R.id.clone_manager);
        dealView = contentView.findViewById(R.id.clone_deal_view);
        emptyView = contentView.findViewById(R.id.clone_empty);
        TextView renameView = contentView.findViewById(R.id.rename_tv);
        TextView deleteView = contentView.findViewById(R.id.delete_tv);
        ImageView topImageView = contentView.findViewById(R.id.clone_top_view);
        TextView readDealView = contentView.findViewById(R.id.clone_deal_rule);
        TextView ruleTextView = contentView.findViewById(R.id.clone_rulue);
        RecyclerView cloneList = contentView.findViewById(R.id.clone_list);
        if (startRecordView != null) {
            startRecordView.setOnClickListener(this);
        }
        renameView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        readDealView.setOnClickListener(this);
        if (manageView != null) {
            manageView.setOnClickListener(this);
        }
        if (saveView != null) {
            saveView.setOnClickListener(this);
        }
        if (dealView != null) {
            dealView.setOnClickListener(this);
        }
        pendingFlag = false;
        MyImageLoader.loadRoundImageTop(R.drawable.icon_popu_top_bg, topImageView, 15);
        AppConfig config = AppConfigHolder.defaultConfig;
        // Set to true by the start-clone click, so after consent the next build goes straight to
        // the voice grid.
        boolean agreeClone = (boolean) SPUtils.get("agree_clone", false);
        if (agreeClone) {
            List<VoiceInfo> sharedAudios = config.getSharedAudios();
            if (cloneReadLayout != null) {
                cloneReadLayout.setVisibility(View.GONE);
            }
            if (cloneManagerLayout != null) {
                cloneManagerLayout.setVisibility(View.VISIBLE);
            }
            // Shared voices are copied in before the placeholder is inserted, so they start at
            // index 1.
            voiceList.addAll(sharedAudios);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            int screenWidth = DisplayUtil.getScreenWidth(mContext);
            int dip2px = DisplayUtil.dip2px(mContext, 80);
            // Splits the leftover width into 8 gaps, two per column. For example, on a 1080 px
            // screen at density 3: (1080 - 2*30 - 4*240) / 8 = 60 / 8, which is 7 px after integer
            // division.
            cloneList.addItemDecoration(new EvenItemDecoration((screenWidth - DisplayUtil.dip2px(mContext, 10) * 2 - dip2px * 4) / 8));
            cloneList.setLayoutManager(layoutManager);
            // Placeholder entry with id "0" that acts as the start-clone tile. Manage mode removes
            // it and adds it back.
            voiceList.add(0, new VoiceInfo("0", "开始克隆", "", "1", false));
            voiceAdapter = new CloneListAdapter(R.layout.list_clone, voiceList);
            cloneList.setAdapter(voiceAdapter);
            if (voiceAdapter != null) {
                // The same listener class also serves as the rules-link click handler and the
                // dismiss listener, with a new instance bound to this popup each time.
                voiceAdapter.setOnItemClickListener(new HomeVoiceClickListener(this));
            }
            cloneTask = new MediaPlayerWrapper(mContext, cloneHandler);
            try {
                String ruleText = "录音大师将全程采用安全加密措施处理您提供的信息，不会在未经您授权的情况下使用相关信息，详情可见《“录音大师”音色克隆使用规范》";
                // Finds where the rule title begins, so the clickable span covers exactly that
                // title.
                int start = StringHelper.indexOf(ruleText, "《“录音大师”音色克隆使用规范》", 0, false, 6);
                SpannableString spannable = new SpannableString(ruleText);
                int linkColor = ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA);
                HomeVoiceClickListener linkListener = new HomeVoiceClickListener(this);
                // the linked rule title is 16 characters long
                spannable.setSpan(new ClickableLinkSpan(linkColor, linkListener), start, start + 16,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ruleTextView.setText(spannable);
                ruleTextView.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (cloneReadLayout != null) {
                cloneReadLayout.setVisibility(View.VISIBLE);
            }
            if (cloneManagerLayout != null) {
                cloneManagerLayout.setVisibility(View.GONE);
            }
            // Message 0 goes to timeoutHandler after 1000 ms. This happens only on the agreement
            // screen.
            timeoutHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // Registered on both paths, so dismissal is handled whichever screen was shown.
        setOnDismissListener(new HomeVoiceClickListener(this));
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // The click is ignored entirely whenever MiscUtils3.allowClickNonNull returns true for the
        // view.
        if (MiscUtils3.allowClickNonNull(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.clone_start_record:
                if (!dealAgreed) {
                    ToastUtil.s("请先阅读并同意《录音大师AI功能使用规范》");
                    return;
                }
                // Consent is stored before the null check, so it persists even when no home
                // fragment is attached.
                SPUtils.put("agree_clone", true);
                if (homeHolder != null) {
                    HomeFragment homeFragment = (HomeFragment) homeHolder.target;
                    homeFragment.voicePopWindow.dismiss();
                    HomeFragment.startClone(homeFragment);
                }
                break;
            case R.id.clone_manager:
                // The button label is the only record of the mode. "管理" means the grid is in
                // normal mode, and clicking switches to editing. Any other label switches back.
                if ("管理".equals(String.valueOf(manageView != null ? manageView.getText() : null))) {
                    if (saveView != null) {
                        saveView.setVisibility(View.GONE);
                    }
                    if (managerLayout != null) {
                        managerLayout.setVisibility(View.VISIBLE);
                    }
                    if (manageView != null) {
                        manageView.setText("完成");
                    }
                    if (manageView != null) {
                        manageView.setTextColor(ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA));
                    }
                    // Assumes index 0 is the placeholder. The matching add at the start of the
                    // else branch keeps exactly one placeholder across toggles.
                    voiceList.remove(0);
                    if (voiceAdapter != null) {
                        voiceAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (saveView != null) {
                        saveView.setVisibility(View.VISIBLE);
                    }
                    if (managerLayout != null) {
                        managerLayout.setVisibility(View.GONE);
                    }
                    if (manageView != null) {
                        manageView.setText("管理");
                    }
                    if (manageView != null) {
                        manageView.setTextColor(ContextCompat.getColor(mContext, R.color.color_font_666));
                    }
                    voiceList.add(0, new VoiceInfo("0", "开始克隆", "", "1", false));
                    if (voiceAdapter != null) {
                        voiceAdapter.notifyDataSetChanged();
                    }
                }
                // Shows the empty hint only when the adapter has data and that data is empty, for
                // example in manage mode with no saved voices.
                if ((voiceAdapter != null ? voiceAdapter.getData() : null) != null) {
                    if ((voiceAdapter != null ? voiceAdapter.getData() : null).isEmpty()) {
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.rename_tv:
                //重命名
                if (selectedVoice == null) {
                    ToastUtil.s("请选择需要改名字的音色");
                    return;
                }
                // The dialog is created once with the selected name as its initial text. Later
                // opens reuse it and only refresh its input to the current selection.
                if (renameDialog == null) {
                    Reference<Activity> reference = new WeakReference<>(mContext);
                    RenameDialog dialog = new RenameDialog();
                    VoiceInfo voiceInfo = selectedVoice;
                    String voiceName = voiceInfo != null ? voiceInfo.getName() : null;
                    dialog.initialText = voiceName;
                    dialog.initDialog(reference.get());
                    renameDialog = dialog;
                } else {
                    VoiceInfo voiceInfo = selectedVoice;
                    String voiceName = voiceInfo != null ? voiceInfo.getName() : null;
                    RenameDialog dialog = renameDialog;
                    TextView input = dialog != null ? dialog.input : null;
                    if (input != null) {
                        input.setText(voiceName);
                    }
                }
                BaseDialog shownRenameDialog = renameDialog;
                if (shownRenameDialog != null) {
                    shownRenameDialog.show();
                }
                RenameDialog currentRenameDialog = renameDialog;
                if (currentRenameDialog != null) {
                    // The listener is reassigned on every open, so it always refers to this popup.
                    currentRenameDialog.listener = new CallbackDispatcher4(this, 12);
                }
                break;
            case R.id.delete_tv:
                //删除音色
                if (selectedVoice == null) {
                    ToastUtil.s("请选择要删除的音色");
                    return;
                }
                // Created lazily and reused. A new confirm listener replaces the previous one on
                // each open.
                if (deleteDialog == null) {
                    Reference<Activity> reference = new WeakReference<>(mContext);
                    CloneDeleteDialog dialog = new CloneDeleteDialog();
                    dialog.initDialog(reference.get());
                    deleteDialog = dialog;
                }
                BaseDialog shownDeleteDialog = deleteDialog;
                if (shownDeleteDialog != null) {
                    shownDeleteDialog.show();
                }
                CloneDeleteDialog currentDeleteDialog = deleteDialog;
                if (currentDeleteDialog != null) {
                    CloneDeleteConfirmListener deleteListener = new CloneDeleteConfirmListener(this);
                    View confirmView = currentDeleteDialog.deleteView;
                    if (confirmView != null) {
                        confirmView.setOnClickListener(deleteListener);
                    }
                }
                break;
            case R.id.clone_save:
                //去生成
                if (selectedVoice == null) {
                    ToastUtil.s("请先选择音色");
                    return;
                }
                // Records one analytics event per generate click that has a voice selected.
                NetworkUtils.sendEventWithType(mContext, "2025_home_voice_clone",
                        "统计用户从首页_声音克隆，选中音色后，点击 去生成朗读 按钮次数，点击一次，次数+1");
                // Pauses any preview playback before leaving for the generate screen.
                if (needsFlush) {
                    MediaPlayerWrapper mediaPlayerWrapper = cloneTask;
                    if (mediaPlayerWrapper != null) {
                        mediaPlayerWrapper.pause();
                    }
                    needsFlush = false;
                }
                Context context = mContext;
                String voiceId = selectedVoice != null ? selectedVoice.getVoice_id() : null;
                VoiceInfo selectedVoice = this.selectedVoice;
                String targetModel = selectedVoice != null ? selectedVoice.getTarget_model() : null;
                Intent intent = new Intent(context, CloneAudioActivity.class);
                // The receiving activity reads the voice id and target model from these two
                // extras.
                intent.putExtra("music_type_id", voiceId);
                intent.putExtra("home_come_edit_type", targetModel);
                context.startActivity(intent);
                break;
            case R.id.clone_deal_view:
                // Each tap flips the agreement state and swaps the checkbox image to match it.
                boolean agreed = !dealAgreed;
                dealAgreed = agreed;
                if (dealView != null) {
                    dealView.setImageResource(agreed ? R.drawable.icon_clone_deal_sel : R.drawable.icon_clone_deal_nor);
                }
                break;
            case R.id.clone_deal_rule:
                String url = "http://apps.vendor.example/Lpds304/statement/index?id=124";
                // Opens the usage rules page in the in-app web view.
                WebviewActivity.start(this.mContext, url);
                break;
        }
    }
}
