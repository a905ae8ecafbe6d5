/*
 * Reads a list of image records and a video path from the intent, marks every record as clicked,
 * and shows them in a TipsImageFragment placed in image_layout. If the "act_content" extra is
 * missing, no fragment is added and the screen stays empty.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.ui.fragment.TipsImageFragment;

import java.util.List;

public class ImageChooseActivity extends BaseActivity {
    public List imageInfos;
    public String videoPath;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_image_choose;
    }

    @Override
    public void initDatas() {
        FrameLayout imageLayout = findViewById(R.id.image_layout);
        imageInfos = (List) getIntent().getSerializableExtra("act_content");
        videoPath = getIntent().getStringExtra("video_path");
        if (imageInfos == null) {
            return;
        }
        // The raw list is cast to ImageInfo elements, and each record is flagged before the list
        // goes to the fragment.
        for (ImageInfo imageInfo : (List<ImageInfo>) imageInfos) {
            imageInfo.setClicked(true);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //添加并显示图片页面
        TipsImageFragment tipsImageFragment = TipsImageFragment.newInstance(videoPath, imageInfos, true);
        transaction.add(R.id.image_layout, tipsImageFragment);
        transaction.show(tipsImageFragment);
        transaction.commit();

    }
}
