/*
 * Shows a fixed description of one audio format in the privacy-page layout, chosen by the integer
 * act_type extra; the back arrow only finishes.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.widget.AlignTextView;

public class DescActivity extends BaseActivity implements View.OnClickListener {

    public ImageView topLeftView;
    public TextView titleView, subtitleView;
    public AlignTextView contentView;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_privacy;
    }

    @Override
    public void initDatas() {
        topLeftView = findViewById(R.id.top_left_view);
        titleView = findViewById(R.id.top_title_text);
        contentView = findViewById(R.id.privacy_content);
        subtitleView = findViewById(R.id.privacy_title);
        topLeftView.setOnClickListener(this);
        titleView.setVisibility(View.VISIBLE);
        topLeftView.setVisibility(View.VISIBLE);
        topLeftView.setImageResource(R.drawable.icon_back_black);

        // act_type defaults to 1, so a missing extra shows the MP3 text. Values 1 to 4 pick MP3,
        // WAV, AAC and AMR, and any other value leaves title, subtitle and content as empty
        // strings.
        int type = getIntent().getIntExtra("act_type", 1);
        String title = "";
        String subTitle = "";
        String content = "";
        if (type == 1) {
            title = getString(R.string.audio_desc_title);
            subTitle = getString(R.string.audio_desc_mp3_title);
            content = getString(R.string.audio_desc_mp3);
        } else if (type == 2) {
            title = getString(R.string.audio_desc_title);
            subTitle = getString(R.string.audio_desc_wav_title);
            content = getString(R.string.audio_desc_wav);
        } else if (type == 3) {
            title = getString(R.string.audio_desc_title);
            subTitle = getString(R.string.audio_desc_aac_title);
            content = getString(R.string.audio_desc_aac);
        } else if (type == 4) {
            title = getString(R.string.audio_desc_title);
            subTitle = getString(R.string.audio_desc_amr_title);
            content = getString(R.string.audio_desc_amr);
        }
        titleView.setText(title);
        subtitleView.setText(subTitle);
        contentView.setText(content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back arrow has this listener, so no other id reaches here.
        if (id == R.id.top_left_view) {
            finish();
        }
    }

}
