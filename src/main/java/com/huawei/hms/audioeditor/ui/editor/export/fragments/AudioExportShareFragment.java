/*
 * Shows the screen that follows an export: a horizontal list of share entries built from four
 * string resources, plus a link that closes the hosting activity. The exported file path is read
 * from the fragment arguments in onCreate, before any view exists. All view wiring happens in
 * bindViews, and the other BaseFragment hooks do nothing here.
 */
package com.huawei.hms.audioeditor.ui.editor.export.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.editor.export.adapter.AudioExportRecyclerViewAdapter;

/**
 * Fragment to share the exported audio.
 */
@SuppressLint("LongLogTag")
public class AudioExportShareFragment extends BaseFragment {
    private TextView toHomeView;
    private RecyclerView recyclerView;
    private String[] shareTexts;
    private int[] shareIcons;
    private AudioExportRecyclerViewAdapter adapter;
    private String musicPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_export_share;
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        /*
         * Getting the exported music path.
         */
        if(getArguments() != null){
            // getString returns null when the key is absent, so musicPath can be null even when
            // arguments are present. In this class it is only logged.
            musicPath = getArguments().getString("musicPath");
            Log.i("AudioExportShareFragment", "onCreate: musicPath=="+musicPath);
        }

    }

    @Override
    public void bindViews(View view) {

        //Setting icons and text values to the view
        toHomeView = view.findViewById(R.id.to_home_audio_export_share);
        recyclerView = view.findViewById(R.id.recycler_view_audio_export_share);
        // The list is horizontal and not reversed, so entries run in layout order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Titles are resolved from resources every time the view is bound, so they follow the
        // current locale.
        shareTexts = new String[] {
                context.getResources().getString(R.string.audio_export_share_text1),
                context.getResources().getString(R.string.audio_export_share_text2),
                context.getResources().getString(R.string.audio_export_share_text3),
                context.getResources().getString(R.string.audio_export_share_text4)
        };
        shareIcons = new int[] {};
        // The adapter clones both arrays, so later changes to these fields are not seen by the
        // list.
        adapter = new AudioExportRecyclerViewAdapter(context, shareTexts, shareIcons );
        recyclerView.setAdapter(adapter);

        /**
         * Making the current activity finish on click
         */
        toHomeView.setOnClickListener(new OnClickRepeatedListener(v -> {
            // Back navigation finishes the whole hosting activity rather than popping this
            // fragment.
            onBackClicked(v);
        }));

    }

    /**
     * Method to navigate back to the landing page.
     */
    private void onBackClicked(View v) {
        activity.finish();
    }
}
