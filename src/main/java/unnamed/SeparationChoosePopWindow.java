/*
 * Shows a bottom popup where the user picks vocals, accompaniment or both to split out of the
 * current AudioBean with the HMS local audio separator. getContentViewCus must run first: it binds
 * the views, registers this object as click and dismiss listener, fetches the separator and seeds
 * instruments with both stems. The extract button then either cancels a running task, opens
 * AudioSeparationActivity when every chosen stem already has a saved output, or starts separation
 * for the stems still missing. The extracting flag switches that button between extract and
 * cancel, and closing the popup cancels every separator task.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hms.audioeditor.sdk.HAELocalAudioSeparationFile;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioSeparationActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SeparationChoosePopWindow extends BasePopWindow implements View.OnClickListener, BasePopWindow.OnDismissListener {
    public SeparationBean separationBean;
    public HAELocalAudioSeparationFile separator;
    /**
     * Audio to separate; it must be set before the extract button is pressed, since a null value
     * makes that click do nothing.
     */
    public AudioBean audio;
    public View contentView;
    /**
     * True while a separation task runs; it turns the extract button into a cancel button and
     * blocks dismissal by tapping the background.
     */
    public boolean extracting;
    public ImageView voiceIcon;
    public ImageView accompIcon;
    public MarqueeTextView voiceState;
    public MarqueeTextView accompState;
    public TextView extractButton;
    /**
     * Output paths found both on disk and in the saved separation list during the latest extract
     * click; cleared at the start of each one.
     */
    public final ArrayList existingPaths = new ArrayList();
    /**
     * Stem names, "vocals" and "accomp", to be requested; toggle clicks add or remove them in step
     * with extractVoice and extractAccomp.
     */
    public final ArrayList instruments = new ArrayList();
    /**
     * Both stems start selected, matching the two names added to instruments in getContentViewCus.
     */
    public boolean extractVoice = true;
    public boolean extractAccomp = true;
    public final int modeOne = 1;
    public final int modeTwo = 2;
    public final int modeThree = 3;
    /**
     * Used to post a ClickReenableTask 200 ms after AudioSeparationActivity is opened.
     */
    public final Handler handler = new Handler(new MessageRouter(this, 14));

    /**
     * The null checks let this run before getContentViewCus has bound the state labels; it is
     * called once binding ends and again on cancel.
     */
    public final void hideStateViews() {
        MarqueeTextView marqueeTextView = this.voiceState;
        if (marqueeTextView != null) {
            marqueeTextView.setVisibility(View.GONE);
        }
        MarqueeTextView accompStateView = this.accompState;
        if (accompStateView != null) {
            accompStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the idle extract look and clears extracting, so the next extract click starts a
     * task instead of cancelling one.
     */
    public final void resetExtractButton() {
        TextView textView = this.extractButton;
        if (textView != null) {
            textView.setBackgroundResource(R.drawable.bg_shape_top_save);
            textView.setText(this.mContext.getString(R.string.xml_extract));
            textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_white));
        }
        this.extracting = false;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final View getContentViewCus(Activity activity) {
        // Each null check on contentView below calls throwUninitialized and then throws, so no
        // lookup runs on a missing root.
        View inflate = activity.getLayoutInflater().inflate(R.layout.popu_separation_choose_layout, null);
        this.contentView = inflate;
        this.extractButton = (TextView) inflate.findViewById(R.id.mExtract);
        View view = this.contentView;
        if (view == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        TextView textView = (TextView) view.findViewById(R.id.mExtractVoice);
        View accompToggleRoot = this.contentView;
        if (accompToggleRoot == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        TextView accompToggle = (TextView) accompToggleRoot.findViewById(R.id.mExtractAccomp);
        View backgroundRoot = this.contentView;
        if (backgroundRoot == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        View findViewById = backgroundRoot.findViewById(R.id.popu_bg);
        View voiceIconRoot = this.contentView;
        if (voiceIconRoot == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        this.voiceIcon = (ImageView) voiceIconRoot.findViewById(R.id.mExtractVoiceView);
        View accompIconRoot = this.contentView;
        if (accompIconRoot == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        this.accompIcon = (ImageView) accompIconRoot.findViewById(R.id.mExtractAccompView);
        View voiceStateRoot = this.contentView;
        if (voiceStateRoot == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        this.voiceState = (MarqueeTextView) voiceStateRoot.findViewById(R.id.mExtractVoiceState);
        View accompStateRoot = this.contentView;
        if (accompStateRoot == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        this.accompState = (MarqueeTextView) accompStateRoot.findViewById(R.id.mExtractAccompState);
        // The extract button, both stem toggles and the background all route to onClick, which
        // tells them apart by view id.
        TextView extractButtonView = this.extractButton;
        if (extractButtonView != null) {
            extractButtonView.setOnClickListener(this);
        }
        textView.setOnClickListener(this);
        accompToggle.setOnClickListener(this);
        findViewById.setOnClickListener(this);
        setOnDismissListener(this);
        // The separator is kept in a field because onClick and onDismissListener use it to set
        // stems, start tasks and cancel them.
        HAELocalAudioSeparationFile instance = HAELocalAudioSeparationFile.getInstance();
        this.separator = instance;
        // Seeds both stems to match the true defaults of extractVoice and extractAccomp; each call
        // of this method appends the two names again.
        ArrayList arrayList = this.instruments;
        arrayList.add("vocals");
        arrayList.add("accomp");
        hideStateViews();
        View inflatedRoot = this.contentView;
        if (inflatedRoot != null) {
            return inflatedRoot;
        }
        CoreUtilsKt.throwUninitialized("view");
        throw null;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final float getShowAlphaCus() {
        return 0.0f;
    }

    /**
     * Any running separation is cancelled when the popup closes. Dismissing before
     * getContentViewCus has set separator throws through throwUninitialized.
     */
    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow.OnDismissListener
    public final void onDismissListener() {
        HAELocalAudioSeparationFile hAELocalAudioSeparationFile = this.separator;
        if (hAELocalAudioSeparationFile != null) {
            hAELocalAudioSeparationFile.cancelAllTasks();
        } else {
            CoreUtilsKt.throwUninitialized("mHAELocalAudioSeparationFile");
            throw null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MarqueeTextView marqueeTextView;
        MarqueeTextView voiceStateView;
        // A true result from MiscUtils3.allowClickNonNull ends the click with no action.
        if (MiscUtils3.allowClickNonNull(view)) {
            return;
        }
        int id = view.getId();
        int i = R.id.mExtract;
        // Holds this.instruments; the extract branch may swap it for a trimmed copy, while the
        // toggle branches edit the field's list directly.
        ArrayList arrayList = this.instruments;
        if (id == i) {
            // While a task runs the same button cancels it: all separator tasks stop, the button
            // and labels return to idle and a usage event is sent.
            if (this.extracting) {
                HAELocalAudioSeparationFile hAELocalAudioSeparationFile = this.separator;
                if (hAELocalAudioSeparationFile == null) {
                    CoreUtilsKt.throwUninitialized("mHAELocalAudioSeparationFile");
                    throw null;
                }
                hAELocalAudioSeparationFile.cancelAllTasks();
                resetExtractButton();
                hideStateViews();
                NetworkUtils.sendEventWithType(this.mContext, "2022_separation_home", "统计用户取消人声分离提取的次数，点击一次，次数+1");
                return;
            }
            // With neither stem chosen, a toast asks for a choice and nothing starts.
            if (!this.extractVoice && !this.extractAccomp) {
                ToastUtil.s(this.mContext.getString(R.string.toast_choose_separation_type));
                return;
            }
            NetworkUtils.sendEventWithType(this.mContext, "2022_separation_home", "统计用户使用人声分离功能的次数，点击一次，次数+1");
            // No audio, or an empty file path, ends the click silently; the usage event above has
            // already been sent.
            AudioBean currentAudio = this.audio;
            if (currentAudio == null) {
                return;
            }
            String filePath = currentAudio.getFilePath();
            if (filePath.length() == 0) {
                return;
            }
            String appFilesDir = AudioPathUtils.getAppFilesDir();
            // Drops the last character of the files directory, so "/x/files/" becomes "/x/files".
            // That value is the output directory and is joined with "/" below.
            String substring = appFilesDir.substring(0, appFilesDir.length() - 1);
            // The output base name comes from a ".wav" filename built from the audio title, and a
            // name that fails the FAT validity check is rebuilt as a valid one. The ValueWrapper
            // keeps that name so the same holder can be handed to TaskDispatcher.
            String makeRingtoneFilename = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), this.audio.getTitle(), ".wav");
            ValueWrapper valueWrapper = new ValueWrapper();
            valueWrapper.value = AudioPathUtils.getFileBaseName(makeRingtoneFilename);
            if (!FileUtil.isValidFatFilename((String) valueWrapper.value)) {
                valueWrapper.value = FileUtil.buildValidFatFilename((String) valueWrapper.value);
            }
            // Output prefix shared by both stems: with directory "/x/files" and name "song", the
            // expected files are "/x/files/song_人声.wav" and "/x/files/song_伴奏.wav".
            String sb = substring + "/" + valueWrapper.value;
            ArrayList doneStems = new ArrayList();
            this.existingPaths.clear();
            List h = AppConfigHolder.defaultConfig.getAudioSeparationList();
            Iterator it = h.iterator();
            ArrayList foundPaths;
            // For every saved separation entry and every stem in instruments, a stem counts as
            // done only when its expected file exists and equals that entry's path. A path listed
            // twice in the saved list is counted twice.
            while (true) {
                boolean hasNext = it.hasNext();
                foundPaths = this.existingPaths;
                if (!hasNext) {
                    break;
                }
                String savedPath = ((AudioBean) it.next()).getFilePath();
                Iterator stemIterator = arrayList.iterator();
                while (stemIterator.hasNext()) {
                    String stem = (String) stemIterator.next();
                    if (CoreUtilsKt.equalsNullSafe(stem, "vocals")) {
                        String vocalsPath = sb + "_人声.wav";
                        if (MiscUtils.fileExists(vocalsPath) && CoreUtilsKt.equalsNullSafe(savedPath, vocalsPath)) {
                            doneStems.add("vocals");
                            foundPaths.add(vocalsPath);
                        }
                    }
                    if (CoreUtilsKt.equalsNullSafe(stem, "accomp")) {
                        String accompPath = sb + "_伴奏.wav";
                        if (MiscUtils.fileExists(accompPath) && CoreUtilsKt.equalsNullSafe(savedPath, accompPath)) {
                            doneStems.add("accomp");
                            foundPaths.add(accompPath);
                        }
                    }
                }
            }
            // Done stems are removed from a copy of instruments, so the separator produces only the
            // missing ones. remove drops a single occurrence per match.
            if (doneStems.size() > 0) {
                // Works on a copy so this.instruments keeps the user's selection for later clicks.
                arrayList = new ArrayList(arrayList);
                Iterator doneIterator = doneStems.iterator();
                while (doneIterator.hasNext()) {
                    arrayList.remove((String) doneIterator.next());
                }
            }
            // When every selected stem already exists, the matching saved entries are sent to
            // AudioSeparationActivity under "contacts_bean" and no separation runs.
            if (arrayList.size() == 0) {
                ArrayList savedBeans = new ArrayList();
                List h2 = AppConfigHolder.defaultConfig.getAudioSeparationList();
                Iterator savedIterator = h2.iterator();
                while (savedIterator.hasNext()) {
                    AudioBean savedBean = (AudioBean) savedIterator.next();
                    String savedFilePath = savedBean.getFilePath();
                    Iterator foundPathIterator = foundPaths.iterator();
                    // Each saved entry is added once per matching found path, so a path found
                    // twice adds the entry twice.
                    while (foundPathIterator.hasNext()) {
                        String foundPath = (String) foundPathIterator.next();
                        if (CoreUtilsKt.equalsNullSafe(savedFilePath, foundPath)) {
                            savedBeans.add(savedBean);
                        }
                    }
                }
                int separationMode = AudioSeparationActivity.DEFAULT_MODE;
                Intent intent = new Intent(this.mContext, AudioSeparationActivity.class);
                intent.putExtra("contacts_bean", savedBeans);
                this.mContext.startActivity(intent);
                this.handler.postDelayed(new ClickReenableTask(this, 8), 200L);
                return;
            }
            HAELocalAudioSeparationFile instrumentSeparator = this.separator;
            if (instrumentSeparator == null) {
                CoreUtilsKt.throwUninitialized("mHAELocalAudioSeparationFile");
                throw null;
            }
            // Only the stems that still lack an output are passed to the separator.
            instrumentSeparator.setInstruments(arrayList);
            HAELocalAudioSeparationFile taskSeparator = this.separator;
            if (taskSeparator == null) {
                CoreUtilsKt.throwUninitialized("mHAELocalAudioSeparationFile");
                throw null;
            }
            // Outputs go to the trimmed files directory under the chosen base name; TaskDispatcher
            // gets this popup and the name holder.
            taskSeparator.startSeparationTask(filePath, substring, (String) valueWrapper.value, new TaskDispatcher(this, 16, valueWrapper, false));
            // Set only after the task starts, so the next extract click takes the cancel branch.
            this.extracting = true;
            TextView extractButtonView = this.extractButton;
            if (extractButtonView != null) {
                extractButtonView.setBackgroundResource(R.drawable.bg_shape_separation_cancel);
                extractButtonView.setText(this.mContext.getString(R.string.audio_del_cancel));
                extractButtonView.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_font_999));
            }
            // Loading labels follow extractVoice and extractAccomp rather than the trimmed stem
            // list.
            if (this.extractVoice && (voiceStateView = this.voiceState) != null) {
                voiceStateView.setVisibility(View.VISIBLE);
                voiceStateView.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_font_666));
                voiceStateView.setText(this.mContext.getString(R.string.separation_extract_loading));
                voiceStateView.startMarquee();
            }
            if (!this.extractAccomp || (marqueeTextView = this.accompState) == null) {
                return;
            }
            marqueeTextView.setVisibility(View.VISIBLE);
            marqueeTextView.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_font_666));
            marqueeTextView.setText(this.mContext.getString(R.string.separation_extract_loading));
            marqueeTextView.startMarquee();
            return;
        } else if (view.getId() == R.id.mExtractVoice) {
            // The flag and instruments change together; since select and deselect alternate, a
            // stem seeded once is never listed twice.
            this.extractVoice = !this.extractVoice;
            ImageView imageView = this.voiceIcon;
            if (this.extractVoice) {
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.icon_pay_sel);
                }
                arrayList.add("vocals");
                return;
            }
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_pay_nor);
            }
            arrayList.remove("vocals");
            return;
        } else if (view.getId() == R.id.mExtractAccomp) {
            // Same toggle for the accompaniment stem, keeping "accomp" in instruments in step with
            // extractAccomp.
            this.extractAccomp = !this.extractAccomp;
            ImageView accompIconView = this.accompIcon;
            if (this.extractAccomp) {
                if (accompIconView != null) {
                    accompIconView.setImageResource(R.drawable.icon_pay_sel);
                }
                arrayList.add("accomp");
                return;
            }
            if (accompIconView != null) {
                accompIconView.setImageResource(R.drawable.icon_pay_nor);
            }
            arrayList.remove("accomp");
            return;
        } else if (view.getId() != R.id.popu_bg) {
            return;
        } else {
            // Tapping the background closes the popup only when no task runs; during extraction a
            // toast says it is still working.
            if (this.extracting) {
                ToastUtil.s(this.mContext.getString(R.string.toast_separation_handling));
                return;
            }
            dismiss();
        }
    }
}
