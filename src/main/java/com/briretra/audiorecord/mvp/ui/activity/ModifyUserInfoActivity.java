/*
 * Lets the user edit one profile field, picked by the "act_type" extra, and saves it through
 * ModifyPresenter. initDatas wires the views, sets the title and hint by type, and pre-fills the
 * "act_content" value; afterTextChanged keeps the clear icon in step with the text. Saving
 * validates the input for its type, writes it into the stored User and the request params, shows
 * the load dialog and subscribes a ModifyUserObserver to the updateUserInfo request. showToast
 * then shows the resulting message and dismisses that dialog.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.user.User;
import com.briretra.audiorecord.mvp.presenter.ModifyPresenter;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.HashMap;

import unnamed.ContactsView;
import unnamed.ModifyUserObserver;
import unnamed.RetrofitProvider;
import unnamed.AppConfigHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.AppVersionHolder;
import unnamed.MiscUtils3;

public class ModifyUserInfoActivity extends MvpBaseActivity implements TextWatcher, ContactsView, View.OnClickListener {
    public ImageView backView;
    public TextView titleView;
    public TextView saveView;
    public EditText inputEdit;
    public ImageView clearView;
    public int actType;//1 昵称  2 QQ  3 邮箱  4 地址
    /**
     * Cleared on every save, so a key from an earlier attempt, such as "qq", never reaches a later
     * request.
     */
    public HashMap params;

    @Override
    public final void initDatas() {
        backView = findViewById(R.id.top_left_view);
        titleView = findViewById(R.id.top_title_text);
        saveView = findViewById(R.id.top_right_text_two);
        inputEdit = findViewById(R.id.md_input);
        clearView = findViewById(R.id.md_input_clear);
        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        clearView.setOnClickListener(this);
        backView.setVisibility(View.VISIBLE);
        saveView.setVisibility(View.VISIBLE);
        backView.setImageResource(R.drawable.icon_back_black);
        saveView.setText(getString(R.string.md_save));
        inputEdit.addTextChangedListener(this);
        params = new HashMap();
        try {
            // getExtras() is null when the intent carries no extras; the exception is caught below
            // and actType stays 0, so no title or hint is set here and a save adds no
            // field-specific value.
            actType = getIntent().getExtras().getInt("act_type", 1);
            String actContent = getIntent().getExtras().getString("act_content");
            switch (actType) {
                case 1:
                    titleView.setText(getString(R.string.md_title_nickname));
                    inputEdit.setHint(getString(R.string.md_input_nickname_toast));
                    break;
                case 2:
                    titleView.setText(getString(R.string.md_title_qq));
                    inputEdit.setHint(getString(R.string.md_input_qq_toast));
                    break;
                case 3:
                    titleView.setText(getString(R.string.md_title_email));
                    inputEdit.setHint(getString(R.string.md_input_email_toast));
                    break;
                case 4:
                    titleView.setText(getString(R.string.md_title_address));
                    inputEdit.setHint(getString(R.string.md_input_address_toast));
                    break;
            }
            // With no prefilled text the clear icon starts hidden; otherwise the cursor is placed
            // after the last character.
            if (TextUtil.isEmpty(actContent)) {
                clearView.setVisibility(View.GONE);
            } else {
                inputEdit.setText(actContent);
                inputEdit.setSelection(actContent.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_modify_user_info;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ModifyPresenter(this);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimmed, so text made only of spaces still hides the clear icon.
        String content = s.toString().trim();
        if (content.length() > 0) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Returns without acting whenever MiscUtils3.allowClick returns true for this view.
        if (MiscUtils3.allowClick(v)) return;
        switch (v.getId()) {
            case R.id.top_left_view:
                finish();
                break;
            case R.id.top_right_text_two:
                // Without a stored user the save is ignored with no message.
                User user = AppConfigHolder.defaultConfig.getUser();
                if (user == null) return;
                String content = inputEdit.getText().toString().trim();
                params.clear();
                // Base fields sent with every update; the current nickname goes along unless type
                // 1 replaces it below.
                params.put("id", user.getId());
                params.put("nickname", user.getNickname());
                params.put("target", "a_lyds");
                params.put("current_version", AppVersionHolder.appVersion);
                switch (actType) {
                    case 1:
                        // The nickname is taken as typed, even when empty, with no check.
                        user.setNickname(content);
                        params.put("nickname", content);
                        break;
                    case 2:
                        // A failed check shows a toast and returns before the User is changed or
                        // the dialog is shown.
                        if (!TextUtil.isQQCorrect(content)) {
                            ToastUtil.showString(getString(R.string.toast_input_qq_error));
                            return;
                        }
                        user.setQq(content);
                        params.put("qq", content);
                        break;
                    case 3:
                        if (!TextUtil.isEmail(content)) {
                            ToastUtil.showString(getString(R.string.toast_input_email_error));
                            return;
                        }
                        user.setEmail(content);
                        params.put("email", content);
                        break;
                    case 4:
                        // The address must pass TextUtil.isChinese and be at most 8 characters
                        // long; a 9-character entry is refused either way.
                        if (!TextUtil.isChinese(content) || content.length() > 8) {
                            ToastUtil.showString(getString(R.string.toast_input_address_error));
                            return;
                        }
                        user.setAddress(content);
                        params.put("address", content);
                        break;
                }
                // The User object has already been changed locally at this point, before the
                // server answers; the observer receives that same object.
                showLoadDialog();
                ModifyPresenter presenter = (ModifyPresenter) getPresenter();
                HashMap map = params;
                // The request is sent only while the presenter still has a view attached.
                if (presenter.getView() != null) {
                    BaseModel model = presenter.model;
                    Context context = presenter.context;
                    LifecycleTransformer lifecycle = ((ContactsView) presenter.getView()).bindLifecycle();
                    ModifyUserObserver observer = new ModifyUserObserver(presenter, user);
                    model.subscribeNoDialog(context, RetrofitProvider.getServiceA().updateUserInfo(map), observer, lifecycle);
                }
                break;
            case R.id.md_input_clear:
                inputEdit.setText("");
                break;
        }
    }

    /**
     * Left empty; this screen uses showLoadDialog and dismissDialog for its loading state instead.
     */
    @Override
    public final void showLoadingDialog(String toast) {
    }

    @Override
    public final void hideLoadingDialog() {
    }

    /**
     * Dismisses the dialog opened by a save, so any message routed here also ends the loading
     * state.
     */
    @Override
    public final void showToast(String message) {
        ToastUtil.showString(message);
        dismissDialog();
    }
}
