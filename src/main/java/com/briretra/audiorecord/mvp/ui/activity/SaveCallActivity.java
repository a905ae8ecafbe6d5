package com.briretra.audiorecord.mvp.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.LocalPhoneInfo;
import com.briretra.audiorecord.mvp.ui.adapter.PhoneAdapter;
import com.briretra.audiorecord.utils.LitePalUtils;

import java.util.ArrayList;

import unnamed.ActionDispatcher2;
import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;
import unnamed.PhoneBindDialog;
import unnamed.SaveCallItemClickListener;

/**
 * 本机号码
 * The numbers saved as this phone's own for server calls (LocalPhoneInfo rows of the signed-in
 * user); a tap makes one the number used (SaveCallItemClickListener stores "setting_phone" + user),
 * a new one is verified by SMS first (PhoneBindDialog, then ActionDispatcher2.onMessage adds it).
 */
public class SaveCallActivity extends BaseActivity implements View.OnClickListener {
    /** The signed-in user's id: the key the chosen number is stored under. */
    public String currentPhone;
    public final ArrayList phoneInfos = new ArrayList();
    public PhoneAdapter phoneAdapter;
    public boolean phoneBound;
    public PhoneBindDialog bindDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_save_call;
    }

    @Override
    public void initDatas() {
        findViewById(R.id.top_left_view).setOnClickListener(this);
        findViewById(R.id.save_call_add).setOnClickListener(this);
        currentPhone = AppConfigHolder.defaultConfig.getUserId();
        String localPhone = getIntent().getStringExtra("local_phone");
        phoneInfos.addAll(LitePalUtils.getInstance().loadLocalPhoneList());
        // The number the call screen uses now is shown as chosen.
        for (Object o : phoneInfos) {
            LocalPhoneInfo info = (LocalPhoneInfo) o;
            info.setIsClicked(localPhone != null && localPhone.equals(info.getPhone()) ? 1 : 0);
            if (info.getIsClicked() == 1) {
                phoneBound = true;
            }
        }
        RecyclerView list = findViewById(R.id.save_call_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        phoneAdapter = new PhoneAdapter(R.layout.item_local_phone, phoneInfos);
        list.setAdapter(phoneAdapter);
        phoneAdapter.setOnItemClickListener(new SaveCallItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.save_call_add) {
            if (bindDialog == null) {
                bindDialog = new PhoneBindDialog(this);
                bindDialog.listener = new ActionDispatcher2(this, 0);
            }
            bindDialog.showNullBackground();
        }
    }

    /** Leaving with a number chosen or bound: the open call sheets show it (event 35). */
    @Override
    public void onDestroy() {
        if (phoneBound) {
            MiscUtils3.postEvent(35, org.greenrobot.eventbus.EventBus.getDefault());
        }
        super.onDestroy();
    }
}
