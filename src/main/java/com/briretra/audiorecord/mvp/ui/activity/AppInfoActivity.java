/*
 * Lists app entries in a RecyclerView. initDatas binds the views, picks the title from the
 * home_come_type extra that start sets, builds an AppInfoAdapter over appItems and puts the
 * loading layout into status 3. It then starts an AppScanTask with this activity. Clicks either
 * close the screen or open InternalSellActivity.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.mvp.ui.adapter.AppInfoAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.widget.LoadStatusLayout;

import java.util.ArrayList;

import unnamed.AppScanTask;
import unnamed.MiscUtils3;

/**
 * 应用信息列表
 */

public class AppInfoActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleText;
    public TextView audioInternalView;
    public LoadStatusLayout loadingLayout;
    public RecyclerView appList;
    /**
     * The adapter is built over this same list, so its contents are what the RecyclerView shows.
     */
    public ArrayList appItems;
    public AppInfoAdapter adapter;
    public boolean fromHome = false;
    public ArrayList pendingItems;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_info;
    }

    /**
     * homeType travels as the home_come_type extra and decides which title initDatas shows.
     */
    public static void start(Context context, boolean homeType) {
        Intent intent = new Intent(context, AppInfoActivity.class);
        intent.putExtra("home_come_type", homeType);
        context.startActivity(intent);
    }

    @Override
    public void initDatas() {
        backButton = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);
        appList = findViewById(R.id.app_info_list);
        loadingLayout = findViewById(R.id.loading_layout);
        LinearLayout audioInternalLayout = findViewById(R.id.audio_internal_layout);
        audioInternalView = findViewById(R.id.audio_internal);
        backButton.setOnClickListener(this);
        audioInternalView.setOnClickListener(this);
        // Without the extra this is false, which selects the frg_record_support_title_no title.
        fromHome = getIntent().getBooleanExtra("home_come_type", false);
        backButton.setVisibility(View.VISIBLE);
        if (fromHome){
            titleText.setText(getString(R.string.frg_record_support_title));
        }else{
            titleText.setText(getString(R.string.frg_record_support_title_no));
        }

        // Both lists must exist before the adapter wraps appItems and before the scan task starts.
        appItems = new ArrayList<>();
        pendingItems = new ArrayList<>();
        appList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        appList.setLayoutManager(manager);
        adapter = new AppInfoAdapter(R.layout.item_list_app, appItems);
        adapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        appList.setAdapter(adapter);

        // The loading status is set before the scan starts, so it is in place while the list is
        // still empty.
        loadingLayout.setLayoutStatus(3);

        AppScanTask scanTask = new AppScanTask(this);
        scanTask.execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {

        // When MiscUtils3.allowClick returns true, the click is ignored.
        if (MiscUtils3.allowClick(v)) return;
        switch (v.getId()) {
            case R.id.top_left_view:
                finish();
                break;
            case R.id.audio_internal:{
                Intent intentInner = new Intent(this, InternalSellActivity.class);
                startActivity(intentInner);
            }
            break;
            default:
                break;
        }
    }

}
