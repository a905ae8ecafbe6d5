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

/**
 * Bottom popup for choosing which stems ("vocals", "accomp") to separate from one audio file.
 * instruments holds the selected names and follows the extractVoice and extractAccomp flags.
 * extracting is true while a separation task runs; during that time the extract button cancels the
 * task.
 */
public final class SeparationChoosePopWindow extends BasePopWindow implements View.OnClickListener, BasePopWindow.OnDismissListener {
    public SeparationBean separationBean;
    public HAELocalAudioSeparationFile separator;
    public AudioBean audio;
    public View contentView;
    public boolean extracting;
    public ImageView voiceIcon;
    public ImageView accompIcon;
    public MarqueeTextView voiceState;
    public MarqueeTextView accompState;
    public TextView extractButton;
    /**
     * Output paths found both on disk and in the saved separation list; they are used to open the
     * result screen without separating again.
     */
    public final ArrayList existingPaths = new ArrayList();
    public final ArrayList instruments = new ArrayList();
    public boolean extractVoice = true;
    public boolean extractAccomp = true;
    public final int modeOne = 1;
    public final int modeTwo = 2;
    public final int modeThree = 3;
    public final Handler handler = new Handler(new MessageRouter(this, 14));

    public final void hideStateViews() {
        MarqueeTextView marqueeTextView = this.voiceState;
        if (marqueeTextView != null) {
            marqueeTextView.setVisibility(View.GONE);
        }
        MarqueeTextView marqueeTextView2 = this.accompState;
        if (marqueeTextView2 != null) {
            marqueeTextView2.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the idle button look and clears extracting, so the next tap starts a task instead
     * of cancelling.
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
        View inflate = activity.getLayoutInflater().inflate(R.layout.popu_separation_choose_layout, null);
        this.contentView = inflate;
        this.extractButton = (TextView) inflate.findViewById(R.id.mExtract);
        View view = this.contentView;
        if (view == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        TextView textView = (TextView) view.findViewById(R.id.mExtractVoice);
        View view2 = this.contentView;
        if (view2 == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        TextView textView2 = (TextView) view2.findViewById(R.id.mExtractAccomp);
        View view3 = this.contentView;
        if (view3 == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        View findViewById = view3.findViewById(R.id.popu_bg);
        View view4 = this.contentView;
        if (view4 == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        this.voiceIcon = (ImageView) view4.findViewById(R.id.mExtractVoiceView);
        View view5 = this.contentView;
        if (view5 == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        this.accompIcon = (ImageView) view5.findViewById(R.id.mExtractAccompView);
        View view6 = this.contentView;
        if (view6 == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        this.voiceState = (MarqueeTextView) view6.findViewById(R.id.mExtractVoiceState);
        View view7 = this.contentView;
        if (view7 == null) {
            CoreUtilsKt.throwUninitialized("view");
            throw null;
        }
        this.accompState = (MarqueeTextView) view7.findViewById(R.id.mExtractAccompState);
        TextView textView3 = this.extractButton;
        if (textView3 != null) {
            textView3.setOnClickListener(this);
        }
        textView.setOnClickListener(this);
        textView2.setOnClickListener(this);
        findViewById.setOnClickListener(this);
        setOnDismissListener(this);
        HAELocalAudioSeparationFile instance = HAELocalAudioSeparationFile.getInstance();
        this.separator = instance;
        // Both names are added to match the initial true values of extractVoice and extractAccomp.
        ArrayList arrayList = this.instruments;
        arrayList.add("vocals");
        arrayList.add("accomp");
        hideStateViews();
        View view8 = this.contentView;
        if (view8 != null) {
            return view8;
        }
        CoreUtilsKt.throwUninitialized("view");
        throw null;
    }

    @Override // com.briretra.audiorecord.base.popuwindow.BasePopWindow
    public final float getShowAlphaCus() {
        return 0.0f;
    }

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
        MarqueeTextView marqueeTextView2;
        if (MiscUtils3.allowClickNonNull(view)) {
            return;
        }
        int id = view.getId();
        int i = R.id.mExtract;
        ArrayList arrayList = this.instruments;
        if (id == i) {
            // While a task runs, this button cancels it, resets the button and hides both state
            // rows.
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
            // With both stems unchecked, only a toast is shown and nothing starts.
            if (!this.extractVoice && !this.extractAccomp) {
                ToastUtil.s(this.mContext.getString(R.string.toast_choose_separation_type));
                return;
            }
            NetworkUtils.sendEventWithType(this.mContext, "2022_separation_home", "统计用户使用人声分离功能的次数，点击一次，次数+1");
            AudioBean audioBean2 = this.audio;
            if (audioBean2 == null) {
                return;
            }
            String filePath = audioBean2.getFilePath();
            // Returns without feedback when there is no audio or its path is empty.
            if (filePath.length() == 0) {
                return;
            }
            String appFilesDir = AudioPathUtils.getAppFilesDir();
            // Drops the final character of the files dir, e.g. ".../files/" becomes ".../files",
            // so it can be joined with "/" below and used as the output directory.
            String substring = appFilesDir.substring(0, appFilesDir.length() - 1);
            String makeRingtoneFilename = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), this.audio.getTitle(), ".wav");
            // The base name is wrapped because the same holder is handed to the task callback.
            ValueWrapper valueWrapper = new ValueWrapper();
            valueWrapper.value = AudioPathUtils.getFileBaseName(makeRingtoneFilename);
            // The title-based name is rebuilt when it is not a valid FAT file name.
            if (!FileUtil.isValidFatFilename((String) valueWrapper.value)) {
                valueWrapper.value = FileUtil.buildValidFatFilename((String) valueWrapper.value);
            }
            // Output prefix, e.g. dir ".../files" and base "song" give ".../files/song"; the stems
            // are written as prefix plus "_人声.wav" or "_伴奏.wav".
            String sb = substring + "/" + valueWrapper.value;
            ArrayList arrayList2 = new ArrayList();
            // A selected stem counts as already done only when its output file exists and some
            // saved separation entry has exactly that path. A match records the stem name and the
            // path.
            this.existingPaths.clear();
            List h = AppConfigHolder.defaultConfig.getAudioSeparationList();
            Iterator it = h.iterator();
            ArrayList arrayList3;
            while (true) {
                boolean hasNext = it.hasNext();
                arrayList3 = this.existingPaths;
                if (!hasNext) {
                    break;
                }
                String filePath2 = ((AudioBean) it.next()).getFilePath();
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    String str = (String) it2.next();
                    if (CoreUtilsKt.equalsNullSafe(str, "vocals")) {
                        String str2 = sb + "_人声.wav";
                        if (MiscUtils.fileExists(str2) && CoreUtilsKt.equalsNullSafe(filePath2, str2)) {
                            arrayList2.add("vocals");
                            arrayList3.add(str2);
                        }
                    }
                    if (CoreUtilsKt.equalsNullSafe(str, "accomp")) {
                        String str3 = sb + "_伴奏.wav";
                        if (MiscUtils.fileExists(str3) && CoreUtilsKt.equalsNullSafe(filePath2, str3)) {
                            arrayList2.add("accomp");
                            arrayList3.add(str3);
                        }
                    }
                }
            }
            // Done stems are removed from a copy of instruments, so the separator produces only the
            // missing ones. remove drops a single occurrence per match.
            if (arrayList2.size() > 0) {
                arrayList = new ArrayList(arrayList);
                Iterator it3 = arrayList2.iterator();
                while (it3.hasNext()) {
                    arrayList.remove((String) it3.next());
                }
            }
            // When every selected stem already exists, the saved entries for those paths open in
            // AudioSeparationActivity and no task starts.
            if (arrayList.size() == 0) {
                ArrayList arrayList4 = new ArrayList();
                List h2 = AppConfigHolder.defaultConfig.getAudioSeparationList();
                Iterator it4 = h2.iterator();
                while (it4.hasNext()) {
                    AudioBean audioBean3 = (AudioBean) it4.next();
                    String filePath3 = audioBean3.getFilePath();
                    Iterator it5 = arrayList3.iterator();
                    while (it5.hasNext()) {
                        String str4 = (String) it5.next();
                        if (CoreUtilsKt.equalsNullSafe(filePath3, str4)) {
                            arrayList4.add(audioBean3);
                        }
                    }
                }
                int separationMode = AudioSeparationActivity.DEFAULT_MODE;
                Intent intent = new Intent(this.mContext, AudioSeparationActivity.class);
                intent.putExtra("contacts_bean", arrayList4);
                this.mContext.startActivity(intent);
                this.handler.postDelayed(new ClickReenableTask(this, 8), 200L);
                return;
            }
            // Only the stems still in instruments are separated, into the trimmed dir under the
            // FAT-valid base name.
            HAELocalAudioSeparationFile hAELocalAudioSeparationFile2 = this.separator;
            if (hAELocalAudioSeparationFile2 == null) {
                CoreUtilsKt.throwUninitialized("mHAELocalAudioSeparationFile");
                throw null;
            }
            hAELocalAudioSeparationFile2.setInstruments(arrayList);
            HAELocalAudioSeparationFile hAELocalAudioSeparationFile3 = this.separator;
            if (hAELocalAudioSeparationFile3 == null) {
                CoreUtilsKt.throwUninitialized("mHAELocalAudioSeparationFile");
                throw null;
            }
            hAELocalAudioSeparationFile3.startSeparationTask(filePath, substring, (String) valueWrapper.value, new TaskDispatcher(this, 16, valueWrapper, false));
            // From here the extract button acts as cancel until resetExtractButton runs.
            this.extracting = true;
            TextView textView3 = this.extractButton;
            if (textView3 != null) {
                textView3.setBackgroundResource(R.drawable.bg_shape_separation_cancel);
                textView3.setText(this.mContext.getString(R.string.audio_del_cancel));
                textView3.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_font_999));
            }
            // Loading rows follow the checkbox flags, each shown only when its view is bound.
            if (this.extractVoice && (marqueeTextView2 = this.voiceState) != null) {
                marqueeTextView2.setVisibility(View.VISIBLE);
                marqueeTextView2.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_font_666));
                marqueeTextView2.setText(this.mContext.getString(R.string.separation_extract_loading));
                marqueeTextView2.startMarquee();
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
            // Toggling keeps instruments in step with the flag: checking adds the name and
            // unchecking removes it.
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
            this.extractAccomp = !this.extractAccomp;
            ImageView imageView2 = this.accompIcon;
            if (this.extractAccomp) {
                if (imageView2 != null) {
                    imageView2.setImageResource(R.drawable.icon_pay_sel);
                }
                arrayList.add("accomp");
                return;
            }
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.icon_pay_nor);
            }
            arrayList.remove("accomp");
            return;
        } else if (view.getId() != R.id.popu_bg) {
            return;
        } else {
            // A tap outside the popup is refused while extracting, so the popup stays open and the
            // task keeps its callbacks.
            if (this.extracting) {
                ToastUtil.s(this.mContext.getString(R.string.toast_separation_handling));
                return;
            }
            dismiss();
        }
    }
}
