/*
 * Edits the prompter's text. The input is seeded from the frg_content argument, a counter shows
 * its length, and save trims the text into AppConfigHolder.defaultConfig.nickname before closing
 * the activity. init builds a ScreenContentHolder on the host activity and attaches its
 * global-layout listener to the activity's content view; onDestroy removes that listener. Event 78
 * reloads the input from the shared field, and showPasteDialog offers trimmed clipboard text in an
 * AskDialog.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.utils.ClipBoardUtil;
import com.briretra.audiorecord.utils.TextUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher;
import unnamed.ActionHandler;
import unnamed.NetworkUtils;
import unnamed.ClickReenableTask;
import unnamed.ScreenContentHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.AskDialog;
import unnamed.MultiTextWatcher;
import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;
import unnamed.GlobalLayoutHandler;

public class TipsTextFragment extends BaseLazyFragment implements View.OnClickListener {

    public EditText tipInput;
    public TextView tipInputLength;
    public TextView saveView;
    public TextView clearView;
    public View spaceView;
    public LinearLayout botLayout;

    /**
     * Set from the frg_content argument in onCreate; it may be null.
     */
    public String content;
    public ScreenContentHolder keyboardHelper;
    /**
     * Used only on the single channel checked in onResume, to skip its first resume.
     */
    public boolean firstResume = true;


    /**
     * This fragment has no presenter or view, so both factories return null.
     */
    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final BaseView createView() {
        return null;
    }

    /**
     * Nothing is loaded lazily; all setup happens in init.
     */
    @Override
    public final void lazyLoad() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("frg_content");
        }
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_tips_text;
    }

    @Override
    public final void init() {
        tipInput = rootView.findViewById(R.id.tip_input);
        tipInputLength = rootView.findViewById(R.id.tip_input_length);
        saveView = rootView.findViewById(R.id.record_save);
        clearView = rootView.findViewById(R.id.tips_clear);
        spaceView = rootView.findViewById(R.id.tips_space);
        botLayout = rootView.findViewById(R.id.tips_bot_layout);
        saveView.setOnClickListener(this);
        clearView.setOnClickListener(this);

        registerEventBus(this);
        tipInput.setText(content);
        // The counter is set by hand here because the watcher is added after setText, so it only
        // reacts to later edits.
        if (TextUtil.isEmpty(content))
            tipInputLength.setText("0");
        else
            tipInputLength.setText(content.length() + "");
        tipInput.addTextChangedListener(new MultiTextWatcher(this, 8));

        // 监听软键盘弹出和收起
        FragmentActivity activity = getActivity();
        keyboardHelper = new ScreenContentHolder(activity);
        // The listener is the helper's articles field, cast to GlobalLayoutHandler; onDestroy must
        // remove this same object.
        activity.findViewById(android.R.id.content).getViewTreeObserver()
                .addOnGlobalLayoutListener((GlobalLayoutHandler) keyboardHelper.articles);
        // The callback is assigned after the listener is attached.
        keyboardHelper.voiceTips = new ActionDispatcher( this, 13);
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v))
            return;

        switch (v.getId()) {
            case R.id.record_save:
                NetworkUtils.sendEventWithType(mContext, "2022_record_tips", "统计用户使用提词器，文字功能使用次数，文字输入框里输入文字并点击完成按钮，次数+1");
                // Text that is only spaces is saved as an empty string.
                String value = tipInput.getText().toString().trim();
                AppConfig config = AppConfigHolder.defaultConfig;
                config.nickname = value;
                getActivity().finish();
                break;

            case R.id.tips_clear:
                // Also clears the shared field, so a later event 78 does not restore the old text.
                tipInput.setText("");
                AppConfig sharedConfig = AppConfigHolder.defaultConfig;
                sharedConfig.nickname = "";
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On that channel only the first onResume is skipped; every later resume, and every resume
        // on other channels, schedules the task below.
        if ("vivo".equalsIgnoreCase(AppConfig.getChannel(mContext))) {
            if (firstResume) {
                // vivo 机型跳过首次 onResume
                firstResume = false;
                return;
            }
        }

        // Posted on the input view with a 300 ms delay, so the task runs on the main thread after
        // the layout settles.
        tipInput.postDelayed(new ClickReenableTask( this, 13), 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        switch (messageEvent.getEventType()) {
            case 78:

                AppConfig config = AppConfigHolder.defaultConfig;
                String nickName = config.nickname;
                if (nickName == null)
                    nickName = "";

                // The input is only overwritten when the stored text is non-empty. The counter
                // counts the trimmed text, so an input of "  ab " shows 2.
                if (nickName.length() > 0)
                    tipInput.setText(nickName);
                String value = tipInput.getText().toString().trim();
                if (TextUtil.isEmpty(value))
                    tipInputLength.setText("0");
                else
                    tipInputLength.setText(value.length() + "");
                break;
        }
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        // Removes the listener through the helper's poems field, cast to Activity, so it comes off
        // the same content view it was added to.
        if (keyboardHelper != null)
            ((Activity) keyboardHelper.poems).findViewById(android.R.id.content).getViewTreeObserver()
                    .removeOnGlobalLayoutListener((GlobalLayoutHandler) keyboardHelper.articles);
        super.onDestroy();
    }

    //---------------------------------------------------------------------------------------------

    /**
     * 剪贴板有内容时弹窗询问是否使用
     */
    public static void showPasteDialog(TipsTextFragment fragment) {
        String res = ClipBoardUtil.paste();

        // A null or all-blank clipboard shows no dialog.
        if (res != null) {
            String text = res.trim();

            if (text.length() != 0) {
                String shortText = text;
                // The preview keeps three characters, so "hello world" becomes "hel...".
                if (text.length() > 3) {
                    shortText = text.substring(0, 3) + "...";
                }

                String content = fragment.getString(R.string.main_home_board_content, shortText);

                SpannableString spannableContent = new SpannableString(content);
                // The colour span runs from one character before the first occurrence of the
                // preview to one character after it.
                spannableContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(fragment.mContext, R.color.color_font_21A0F5)), content.indexOf(shortText) - 1, content.indexOf(shortText) + shortText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The weak reference is read straight back with get() to give the dialog its
                // activity.
                Reference<FragmentActivity> reference = new WeakReference<>(fragment.getActivity());
                AskDialog dialog = new AskDialog();
                dialog.title = fragment.getString(R.string.main_home_board_title);
                dialog.message = spannableContent;
                dialog.cancelText = fragment.getString(R.string.main_home_board_left);
                dialog.sureText = fragment.getString(R.string.main_home_board_right);
                dialog.initDialog(reference.get());
                dialog.setOutsideCancelable(false);
                dialog.show();
                // The listener receives the full trimmed clipboard text, not the preview, and is
                // assigned after show().
                dialog.listener = new ActionHandler(19, fragment, text);
            }
        }
    }

}
