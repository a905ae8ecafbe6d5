/*
 * Converts the audio file passed as "act_content" to one of three formats after a confirming event
 * arrives over EventBus. initDatas builds the format list with WAV preselected and hands this
 * activity to FormatItemClickListener; selectedIndex and selectedFormat are what event 111 reads.
 * The convert button only opens CoinExpendDialogActivity with act_type 4. Within this class,
 * conversion starts only on event 111, which takes the source extension, refuses a same-format
 * request, shows progress and calls ConverterHolder.instance.convert. onDestroy unregisters,
 * releases FfmpegCommandRunner and detaches the converter's callback.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.FormatInfo;
import com.briretra.audiorecord.mvp.ui.adapter.FormatAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FfmpegCommandRunner;
import unnamed.ConvertResultCallback;
import unnamed.ConverterHolder;
import unnamed.FormatItemClickListener;
import unnamed.MiscUtils3;
import unnamed.SaveSuccessDialog;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音频格式转换
 */
public class FormatActivity extends BaseActivity implements View.OnClickListener {

    public ImageView topLeftView;
    public TextView topTitleText, convertView;

    public RecyclerView formatList;
    public FormatAdapter formatAdapter;
    public ArrayList<FormatInfo> formatItems;

    /**
     * selectedIndex 1, 2 and 3 match the FormatInfo ids for WAV, AAC and MP3. selectedFormat must
     * hold the matching label, because the same-format check compares it with the file's
     * extension.
     */
    public int selectedIndex = 1;
    public String selectedFormat, actType;
    public String contentPath;

    /**
     * True from initDatas until onDestroy.
     */
    public boolean isActive = false;
    public SaveSuccessDialog convertTask;

    public long audioState = 0;

    public static void start(Context context, String path, String type, long state) {
        Intent intent = new Intent(context, FormatActivity.class);
        intent.putExtra("act_content", path);
        intent.putExtra("act_type", type);
        intent.putExtra("audio_state", state);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_format;
    }

    @Override
    public void initDatas() {
        topLeftView = findViewById(R.id.top_left_view);
        topTitleText = findViewById(R.id.top_title_text);
        convertView = findViewById(R.id.format_change);
        formatList = findViewById(R.id.format_list);

        topLeftView.setOnClickListener(this);
        convertView.setOnClickListener(this);
        registerEventBus(this);

        contentPath = getIntent().getStringExtra("act_content");
        actType = getIntent().getStringExtra("act_type");
        audioState = getIntent().getLongExtra("audio_state", 0);
        isActive = true;

        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);
        topTitleText.setText(getString(R.string.audio_format_title));

        formatItems = new ArrayList<>();
        // The list has only three entries, and WAV is the one marked selected, matching the
        // defaults set just below.
        FormatInfo wavFat = new FormatInfo(1, "WAV", true);
        formatItems.add(wavFat);
        FormatInfo aacFat = new FormatInfo(2, "AAC", false);
        formatItems.add(aacFat);
        FormatInfo mp3Fat = new FormatInfo(3, "MP3", false);
        formatItems.add(mp3Fat);
        selectedIndex = 1;
        selectedFormat = "WAV";

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        formatList.setLayoutManager(layoutManager);
        formatAdapter = new FormatAdapter(R.layout.item_audio_format, formatItems);
        formatAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        formatList.setAdapter(formatAdapter);
        formatAdapter.setOnItemClickListener(new FormatItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        int id = view.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.format_change) {
            Intent intent = new Intent(this, CoinExpendDialogActivity.class);
            intent.putExtra("act_type", 4);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.getEventType()) {
            case 111:
                if (TextUtil.isEmpty(contentPath)) {
                    ToastUtil.showString(getString(R.string.toast_format_fail_path));
                    return;
                }
                // The source format is the text after the last dot, so "/x/song.mp3" gives "mp3"
                // and the converter is told that.
                String[] pathList = contentPath.split("\\.");
                String originalFormat = pathList[pathList.length - 1];
                if (TextUtil.isEmpty(originalFormat)) {
                    originalFormat = "mp3";
                }
                // The names are compared without regard to case. For "a.wav" with WAV chosen, the
                // request is refused.
                if (selectedFormat.equalsIgnoreCase(originalFormat)) {
                    ToastUtil.showString(getString(R.string.toast_format_fail_same));
                    return;
                }
                // The target extension comes from selectedIndex, not from selectedFormat. For
                // example, index 2 gives "aac", and any value outside 1 to 3 falls back to "wav".
                String format = "mp3";
                switch (selectedIndex) {
                    case 1:
                        format = "wav";
                        break;
                    case 2:
                        format = "aac";
                        break;
                    case 3:
                        format = "mp3";
                        break;
                    default:
                        format = "wav";
                        break;
                }
                // The progress dialog is shown before the call, and ConvertResultCallback receives
                // the outcome.
                showFFmpegProgressDialog(getString(R.string.dialog_title_format));
                ConverterHolder.instance.convert(
                        contentPath,
                        originalFormat,
                        format,
                        new ConvertResultCallback(this)
                );
                break;
        }
    }

    @Override
    public void onDestroy() {
        unregisterEventBus(this);
        convertTask = null;
        isActive = false;
        FfmpegCommandRunner.release();
        // The converter is shared through a static instance, so its callback is cleared to detach
        // it from this destroyed activity.
        ConverterHolder.instance.callback = null;
        super.onDestroy();
    }
}
