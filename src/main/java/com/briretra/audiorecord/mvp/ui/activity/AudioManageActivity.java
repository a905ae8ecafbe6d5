package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.mvp.ui.adapter.MainFragmentAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CallbackHandler;
import unnamed.AskDialog;
import unnamed.MiscUtils3;

/**
 * 批量管理
 * The local, cloud and call lists in their delete view (rows can be ticked); the delete button
 * asks first and then deletes the ticked rows of the page shown (CallbackHandler mode 4). The
 * "act_type" extra is the list tab it was opened from.
 */
public class AudioManageActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public LocalListFragment localFragment;
    public ServerListFragment serverFragment;
    public CallListFragment callFragment;
    public int currentPage = 0;
    public AskDialog deleteDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_audio_manage;
    }

    @Override
    public void initDatas() {
        findViewById(R.id.top_left_view).setOnClickListener(this);
        findViewById(R.id.audio_manage_delete).setOnClickListener(this);
        viewPager = findViewById(R.id.audio_manage_pager);
        tabLayout = findViewById(R.id.audio_manage_tab);

        // comeType 1 is a list outside the main screen; true shows the tick boxes.
        localFragment = LocalListFragment.newInstance(true, 1, -1);
        serverFragment = ServerListFragment.newInstance(1, true);
        callFragment = CallListFragment.newInstance(1, true);
        ArrayList fragments = new ArrayList();
        fragments.add(localFragment);
        fragments.add(serverFragment);
        fragments.add(callFragment);
        String[] titles = {getString(R.string.fragment_audio_local), getString(R.string.fragment_audio_service), getString(R.string.fragment_audio_call)};
        viewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setViewPager(viewPager, titles);
        viewPager.addOnPageChangeListener(this);
        int page = getIntent().getIntExtra("act_type", 0);
        if (page >= 0 && page < titles.length) {
            currentPage = page;
            viewPager.setCurrentItem(page, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.audio_manage_delete) {
            if (deleteDialog == null) {
                AskDialog dialog = new AskDialog();
                dialog.title = getString(R.string.dialog_title_toast);
                dialog.message = getString(R.string.audio_manage_delete_content);
                dialog.cancelText = getString(R.string.file_save_button_cancel);
                dialog.sureText = getString(R.string.audio_del);
                dialog.initDialog(new WeakReference<Activity>(this).get());
                dialog.listener = new CallbackHandler(this, 4);
                deleteDialog = dialog;
            }
            deleteDialog.show();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
