package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.MusicItem;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.adapter.MusicChooseAdapter;
import com.briretra.audiorecord.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.MusicChooseItemClickListener;
import unnamed.ProgressCallback;
import unnamed.SelectionCountListener;

import unnamed.AudioPathUtils;

/**
 * The bar of chosen accompaniment tracks under the music lists: "已选 N 首" with a list of the
 * chosen tracks (a tap removes one) and a finish button. The choice is kept in AppConfig's
 * favourite audios, which the recording screen reads.
 */
public class MusicChooseLayout extends LinearLayout {
    public final ArrayList<MusicItem> selectedMusic = new ArrayList<>();
    public final MusicChooseAdapter adapter;
    public SelectionCountListener countListener;
    private ProgressCallback completeListener;
    private final TextView countText;
    private final RecyclerView list;

    public MusicChooseLayout(Context context) {
        this(context, null);
    }

    public MusicChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = DisplayUtil.dip2px(context, 12);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MusicChooseAdapter(R.layout.item_music_list, selectedMusic);
        adapter.setOnItemClickListener(new MusicChooseItemClickListener(this));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        countText = new TextView(context);
        bar.addView(countText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView done = new TextView(context);
        done.setText("完成");
        done.setTextColor(Color.WHITE);
        done.setBackgroundColor(0xFF3ADBBA);
        done.setPadding(pad, pad / 2, pad, pad / 2);
        done.setOnClickListener(v -> {
            if (completeListener != null) {
                completeListener.onComplete();
            }
        });
        bar.addView(done);
        addView(bar);
        hideSelected();
    }

    public void setOnClickCompleteListener(ProgressCallback listener) {
        completeListener = listener;
    }

    /** Shows the tracks chosen before (AppConfig's favourite audios, a raw list of MusicItem). */
    public void setChooseMusicList(List items) {
        selectedMusic.clear();
        selectedMusic.addAll(items);
        if (selectedMusic.isEmpty()) {
            hideSelected();
        } else {
            showSelected(selectedMusic.size());
        }
        adapter.notifyDataSetChanged();
    }

    /** Adds a downloaded track (kept as download folder + id + ".mp3"), once. */
    public void select(MusicInfo info) {
        String path = AudioPathUtils.getDownloadDir() + info.getMusic_id() + ".mp3";
        for (MusicItem item : selectedMusic) {
            if (item.getPath().equals(path)) {
                return;
            }
        }
        selectedMusic.add(new MusicItem(info.getName(), path, 1));
        adapter.notifyDataSetChanged();
        showSelected(selectedMusic.size());
        if (countListener != null) {
            countListener.onSelectionCountChanged(selectedMusic.size());
        }
        AppConfigHolder.defaultConfig.setFavoriteAudios(selectedMusic);
    }

    public void showSelected(int count) {
        countText.setText("已选 " + count + " 首");
        list.setVisibility(VISIBLE);
    }

    public void hideSelected() {
        countText.setText("已选 0 首");
        list.setVisibility(GONE);
    }
}
