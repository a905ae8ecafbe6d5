package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.ActivityAudioChooseBinding;
import com.briretra.audiorecord.mvp.ui.adapter.LocalAudioAdapter;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.AudioCopyListener;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils3;

/**
 * 选择音频
 * Picks recordings for a tool, by the home tool's type: 4 format conversion (one file, FormatActivity),
 * 1 mixing (two or more, AudioMixActivity), 2 stereo (two, left and right, AudioStereoMixActivity),
 * 5 a file added to a split (copied, then event 59 through AudioCopyListener), 16 a voice sample
 * for cloning (one file, CloneUploadActivity). A path passed in starts ticked. The tool screens
 * close this one when their work is done (AppManager.finishActivity).
 */
public class AudioChooseActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_TYPE = "choose_type";
    public static final String KEY_PATH = "choose_path";

    public ActivityAudioChooseBinding binding;
    public int chooseType;
    public String presetPath;
    public final ArrayList<Music> musics = new ArrayList<>();
    public LocalAudioAdapter adapter;

    public static void start(Context context, int type, String path) {
        Intent intent = new Intent(context, AudioChooseActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PATH, path);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        binding = ActivityAudioChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void initDatas() {
        chooseType = getIntent().getIntExtra(KEY_TYPE, 1);
        presetPath = getIntent().getStringExtra(KEY_PATH);
        binding.titleText.setText(getString(R.string.audio_choose_title));
        binding.backView.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);

        List audios = AppConfigHolder.defaultConfig.getAudioList();
        if (audios != null) {
            for (Object o : audios) {
                AudioBean audio = (AudioBean) o;
                Music music = new Music();
                music.setAppAudio(true);
                music.setPath(audio.getFilePath());
                music.setName(audio.getTitle());
                try {
                    music.setDuration(Integer.parseInt(audio.getTime_length()));
                } catch (NumberFormatException e) {
                    music.setDuration(0);
                }
                music.setClicked(presetPath != null && presetPath.equals(audio.getFilePath()));
                musics.add(music);
            }
        }
        binding.emptyText.setVisibility(musics.isEmpty() ? View.VISIBLE : View.GONE);
        binding.audioList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocalAudioAdapter(musics);
        binding.audioList.setAdapter(adapter);
        // A tap on a row ticks it; a one-file tool keeps a single tick.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            Music music = musics.get(position);
            boolean single = maxCount() == 1;
            if (single) {
                for (Music other : musics) {
                    other.setClicked(false);
                }
            }
            music.setClicked(single || !music.isClicked());
            adapter.notifyDataSetChanged();
        });
    }

    /** How many files the tool needs at least. */
    public final int minCount() {
        switch (chooseType) {
            case 1:
            case 2:
                return 2;
            default:
                return 1;
        }
    }

    /** How many files the tool takes at most (Integer.MAX_VALUE for mixing). */
    public final int maxCount() {
        switch (chooseType) {
            case 1:
                return Integer.MAX_VALUE;
            case 2:
                return 2;
            default:
                return 1;
        }
    }

    public final ArrayList<Music> selected() {
        ArrayList<Music> list = new ArrayList<>();
        for (Music music : musics) {
            if (music.isClicked()) {
                list.add(music);
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.audio_choose_next) {
            next();
        }
    }

    /** Hands the ticked files to the tool, or tells how many it needs. */
    public final void next() {
        ArrayList<Music> list = selected();
        if (list.size() < minCount()) {
            ToastUtil.showString(getString(R.string.audio_choose_min_toast, minCount()));
            return;
        }
        if (list.size() > maxCount()) {
            ToastUtil.showString(getString(R.string.audio_choose_count_toast, maxCount()));
            return;
        }
        Music first = list.get(0);
        switch (chooseType) {
            case 1: {
                Intent intent = new Intent(this, AudioMixActivity.class);
                intent.putExtra("audio_bean", list);
                startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(this, AudioStereoMixActivity.class);
                intent.putExtra("audio_bean", list);
                startActivity(intent);
                break;
            }
            case 5: {
                File target = new File(AudioPathUtils.getEditTempDir(), new File(first.getPath()).getName());
                CopyUtil.CopyUtilManager.getInstance().copySingleFile(first.getPath(), target, new AudioCopyListener(this));
                break;
            }
            case 16: {
                Intent intent = new Intent(this, CloneUploadActivity.class);
                intent.putExtra("audio_bean", first.getPath());
                startActivity(intent);
                finish();
                break;
            }
            default:
                FormatActivity.start(this, first.getPath(), first.getName(), first.getDuration());
                break;
        }
    }
}
