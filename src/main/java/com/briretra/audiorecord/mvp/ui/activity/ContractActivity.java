/*
 * Shows two contact entries read from the shared config's discover data and opens them through the
 * chat app's deep links when tapped. initDatas fills the fields once; onClick builds an intent
 * from them. A failed launch shows a 2-second toast instead.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;

public class ContractActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public TextView titleText;
    public TextView serverQqText;
    public LinearLayout serverQqLayout;
    public LinearLayout qqGroupLayout;
    public TextView qqGroupText;
    /**
     * All three stay null when the config has no discover data; setText(null) then shows empty
     * text.
     */
    public String serverQq, qqGroup, qqGroupKey;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_contract_layout;
    }

    @Override
    public final void initDatas() {
        this.backButton = findViewById(R.id.top_left_view);
        this.titleText = findViewById(R.id.top_title_text);
        this.serverQqText = findViewById(R.id.contract_server_qq);
        this.serverQqLayout = findViewById(R.id.contract_server_qq_layout);
        this.qqGroupText = findViewById(R.id.contract_server_qq_group);
        this.qqGroupLayout = findViewById(R.id.contract_server_qqgroup_layout);
        this.backButton.setOnClickListener(this);
        this.serverQqLayout.setOnClickListener(this);
        this.qqGroupLayout.setOnClickListener(this);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setImageResource(R.drawable.icon_back_black);
        this.titleText.setText(getString(R.string.fragment_dic_contact));
        DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
        if (discoverData != null) {
            // Assumes getBug() and getQq() return non-null whenever discoverData exists.
            this.serverQq = discoverData.getBug().getService();
            this.qqGroup = discoverData.getBug().getExchange();
            this.qqGroupKey = discoverData.getQq().getQq_key();
        }
        this.serverQqText.setText(this.serverQq);
        this.qqGroupText.setText(this.qqGroup);
    }

    @Override
    public void onClick(View view) {
        // Clicks go through the same allowClick gate as the container activity, running only when
        // it returns false.
        if (!MiscUtils3.allowClick(view)) {
            int id = view.getId();
            if (id == R.id.top_left_view) {
                finish();
            } else if (id == R.id.contract_server_qq_layout) {
                if (!TextUtil.isEmpty(this.serverQq)) {
                    try {
                        // The stored number fills the %s in the chat URI. Any exception, for
                        // example no app handling that scheme, is caught, shown as a toast and
                        // logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("mqqwpa://im/chat?chat_type=wpa&uin=%s", serverQq))));
                    } catch (Exception exq) {
                        ToastUtil.show(getString(R.string.toast_open_qq_server_fail), 2000);
                        LogUtil.e("错误：" + exq.getMessage());
                    }
                }
            } else if (id == R.id.contract_server_qqgroup_layout) {
                if (!TextUtil.isEmpty(this.qqGroupKey)) {
                    Intent intent = new Intent();
                    String key = this.qqGroupKey;
                    // The raw key is appended to the end of the already-encoded URL parameter
                    // without further encoding.
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        // This failure shows the same toast but, unlike the chat entry, is not
                        // logged.
                        ToastUtil.show(getString(R.string.toast_open_qq_server_fail), 2000);
                    }
                }
            }
        }
    }
}
