/*
 * Guards a private recordings area with a six-digit PIN typed on a custom Keyboard into a
 * PayEditText. While the stored set_pwd flag is true, which is its default, the PIN must be typed
 * twice. A matching second entry saves it as private_pwd and clears set_pwd. Otherwise each entry
 * is compared with the saved PIN. A correct PIN calls showPrivateList. showPrivateList builds
 * local, server and call list tabs in a NoScrollViewPager linked to a SlidingTabLayout, reusing
 * any page fragments the FragmentManager already holds. EventBus events reload the local or server
 * list and post delayed PrivateDirRunnables on the main-thread handler. onDestroy unregisters from
 * EventBus, drops pending callbacks and resets AppConfig.isAdLoaded, which initDatas sets.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.databinding.ActivityPrivateDirBinding;
import com.briretra.audiorecord.databinding.IncludeAppTopBarBinding;
import com.briretra.audiorecord.databinding.IncludeDirPwdLayoutBinding;
import com.briretra.audiorecord.databinding.IncludeDirPwdListLayoutBinding;
import com.briretra.audiorecord.mvp.ui.adapter.MainFragmentAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.Keyboard;
import com.briretra.audiorecord.widget.NoScrollViewPager;
import com.briretra.audiorecord.widget.PayEditText;
import com.briretra.audiorecord.widget.ViewPagerScroller;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PrivateDirRunnable;
import unnamed.PrivateDirCallbacks;
import unnamed.TextBuilderUtil;
import unnamed.ThrowHelper2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CoreUtilsKt;
import unnamed.AppConfigHolder;
import unnamed.MiscUtils3;

public final class PrivateDirActivity extends ViewBindingBaseActivity
        implements
        View.OnClickListener,
        ViewPager.OnPageChangeListener
{

    /**
     * Page list given to MainFragmentAdapter; showPrivateList appends to it without clearing, so
     * each call adds three entries.
     */
    public final ArrayList fragments;
    /**
     * Holds the first PIN typed in set-up mode; an empty string means no first entry has been made
     * yet.
     */
    public String pwdInput;
    public LocalListFragment localFragment;
    public ServerListFragment serverFragment;
    /**
     * Index of the selected page, updated in onPageSelected and sent as home_come_type; it stays 0
     * until a page change.
     */
    public int currentPage;
    /**
     * Bound to the main looper so the delayed runnables touch views on the UI thread; onDestroy
     * clears it.
     */
    public final Handler handler;

    /**
     * Twelve labels handed in this order to Keyboard.setKeyboardKeys.
     */
    public static final String[] keyboardKeys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "完成", "0", "<<"};


    public PrivateDirActivity() {
        this.fragments = new ArrayList();
        this.pwdInput = "";
        this.handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Binds the layout by hand. Each required child is looked up in turn, and a missing one is
     * reported through ThrowHelper2.throwNullPointer with its resource name, followed by a null
     * return.
     */
    @Override
    public final ViewBinding getViewBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_private_dir, null, false);

        // Holds the id of the top-level include being checked. If mPwdInputLayout, mPwdListLayout
        // or mTopBar is absent, control falls to the report at the end with that id; for example,
        // a missing list include names mPwdListLayout.
        int missingId = R.id.mPwdInputLayout;
        View editTextLayout = ViewBindings.findChildViewById(inflate, missingId);
        if (editTextLayout != null) {
            // The include root is passed both as the binding root and as the container view.
            ConstraintLayout editTextRoot = (ConstraintLayout) editTextLayout;
            int childId = R.id.mKeyboard;
            Keyboard keyboard = ViewBindings.findChildViewById(editTextLayout, childId);
            if (keyboard == null) {
                ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(editTextLayout.getResources().getResourceName(childId)));
                return null;
            }
            childId = R.id.mPwdEditText;
            PayEditText payEditText = (PayEditText) ViewBindings.findChildViewById(editTextLayout, childId);
            if (payEditText == null) {
                ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(editTextLayout.getResources().getResourceName(childId)));
                return null;
            }
            childId = R.id.mPwdToastText;
            TextView toastText = ViewBindings.findChildViewById(editTextLayout, childId);
            if (toastText == null) {
                ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(editTextLayout.getResources().getResourceName(childId)));
                return null;
            }
            IncludeDirPwdLayoutBinding editTextBinding = new IncludeDirPwdLayoutBinding(editTextRoot, editTextRoot, keyboard, payEditText, toastText);

            missingId = R.id.mPwdListLayout;
            View listLayout = ViewBindings.findChildViewById(inflate, missingId);
            if (listLayout != null) {
                int listChildId = R.id.mAddLayout;
                LinearLayout addLayout = ViewBindings.findChildViewById(listLayout, listChildId);
                if (addLayout == null) {
                    ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(listLayout.getResources().getResourceName(listChildId)));
                    return null;
                }
                LinearLayout listRoot = (LinearLayout) listLayout;
                listChildId = R.id.mListTabLayout;
                SlidingTabLayout tabLayout = ViewBindings.findChildViewById(listLayout, listChildId);
                if (tabLayout == null) {
                    ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(listLayout.getResources().getResourceName(listChildId)));
                    return null;
                }
                listChildId = R.id.mPrivateViewPager;
                NoScrollViewPager viewPager = ViewBindings.findChildViewById(listLayout, listChildId);
                if (viewPager == null) {
                    ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(listLayout.getResources().getResourceName(listChildId)));
                    return null;
                }
                IncludeDirPwdListLayoutBinding listLayoutBinding = new IncludeDirPwdListLayoutBinding(listRoot, addLayout, tabLayout, viewPager);

                missingId = R.id.mTopBar;
                View topBarLayout = ViewBindings.findChildViewById(inflate, missingId);
                if (topBarLayout != null) {
                    // The top bar binds itself, so its own child checks happen inside bind.
                    IncludeAppTopBarBinding topBarBinding = IncludeAppTopBarBinding.bind(topBarLayout);
                    return new ActivityPrivateDirBinding((ConstraintLayout) inflate, editTextBinding, listLayoutBinding, topBarBinding);
                }
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initDatas() {
        // Needed for onMessageEvent to get events; onDestroy unregisters.
        registerEventBus(this);
        ((ActivityPrivateDirBinding)getBinding()).mTopBar.topLeftView.setVisibility(View.VISIBLE);
        // Gives the title 50 dp on each side; the cast assumes the title sits in a RelativeLayout.
        ViewGroup.LayoutParams layoutParams = ((ActivityPrivateDirBinding)getBinding()).mTopBar.topTitleView.getLayoutParams();
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) layoutParams;
        p.leftMargin = DisplayUtil.dip2px(this, 50);
        p.rightMargin = DisplayUtil.dip2px(this, 50);
        ((ActivityPrivateDirBinding)getBinding()).mTopBar.topLeftView.setOnClickListener(this);
        ((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mAddLayout.setOnClickListener(this);
        // True only while this screen exists; onDestroy sets it back to false.
        AppConfigHolder.defaultConfig.isAdLoaded = true;

        ((ActivityPrivateDirBinding)getBinding()).mPwdInputLayout.mKeyboard.setKeyboardKeys(keyboardKeys);
        ((ActivityPrivateDirBinding)getBinding()).mPwdInputLayout.mKeyboard.setOnClickKeyboardListener(new PrivateDirCallbacks(this));
        ((ActivityPrivateDirBinding)getBinding()).mPwdInputLayout.mPwdEditText.setOnInputFinishedListener(new PrivateDirCallbacks(this));
        // A missing set_pwd reads as true, so the first visit shows the set-up prompts.
        if ((Boolean) SPUtils.get("set_pwd", Boolean.TRUE)) {
            ((ActivityPrivateDirBinding)getBinding()).mPwdInputLayout.mPwdToastText.setText(getString(R.string.private_pwd_top_toast));
            ((ActivityPrivateDirBinding)getBinding()).mTopBar.topTitleView.setText(getString(R.string.private_pwd_title));

        } else {
            ((ActivityPrivateDirBinding)getBinding()).mPwdInputLayout.mPwdToastText.setText(getString(R.string.private_pwd_input));
            ((ActivityPrivateDirBinding)getBinding()).mTopBar.topTitleView.setText(getString(R.string.private_pwd_title_input));
        }
    }

    /**
     * Worked case in set-up mode: the first entry 123456 is stored in pwdInput and the digits are
     * cleared. A second 123456 saves the PIN and opens the list. A second 654321 only shows a
     * toast and keeps pwdInput, so the next entry is checked against 123456 again. Outside set-up
     * mode, the entry is compared with private_pwd.
     */
    public final void handlePasswordInput(String t) {
        AppConfig appConfig = AppConfigHolder.defaultConfig;
        if ((Boolean) SPUtils.get("set_pwd", Boolean.TRUE)) {
            // A match needs a non-empty first entry, so an empty pwdInput always falls through to
            // the capture branch.
            if (pwdInput.length() > 0 && CoreUtilsKt.equalsNullSafe(pwdInput, t)) {
                //设置密码
                Toast.makeText(this, "密码设置完成", Toast.LENGTH_SHORT).show();
                SPUtils.put("set_pwd", Boolean.FALSE);
                SPUtils.put("private_pwd", t);
                showPrivateList();

            } else if (pwdInput.length() > 0 && !CoreUtilsKt.equalsNullSafe(pwdInput, t)) {
                Toast.makeText(this, "与第一次密码输入不相同", Toast.LENGTH_SHORT).show();
            } else if (pwdInput.length() == 0) {
                pwdInput = t;
                ((ActivityPrivateDirBinding)getBinding()).mPwdInputLayout.mPwdToastText.setText(getString(R.string.private_pwd_input_again));
                PayEditText it = ((ActivityPrivateDirBinding)getBinding()).mPwdInputLayout.mPwdEditText;
                // All six digit views and the backing input buffer are emptied so the repeat entry
                // starts blank.
                it.digitView1.setText("");
                it.digitView2.setText("");
                it.digitView3.setText("");
                it.digitView4.setText("");
                it.digitView5.setText("");
                it.digitView6.setText("");
                it.input.delete(0, it.input.length());
            }
        } else {
            // A missing saved PIN reads as the empty string.
            String pwd = (String) SPUtils.get("private_pwd", "");
            if (CoreUtilsKt.equalsNullSafe(pwd, t)) {
                showPrivateList();
            } else {
                Toast.makeText(this, "密码输入错误请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The prefix and separator are those of the android:switcher:<viewId>:<position> tags
     * FragmentPagerAdapter gives its pages. An existing fragment is returned when one is found
     * under that tag, for example after recreation; otherwise the freshly built frag is returned.
     */
    public final Fragment findPageFragment(ViewPager pager, int page, BaseLazyFragment frag) {
        String tag = TextBuilderUtil.concatIntPair(pager.getId(), page, "android:switcher:", ":");
        Fragment it = getSupportFragmentManager().findFragmentByTag(tag);

        return it == null ? frag : it;
    }

    public final void showPrivateList() {
        showCustomDialog("正在打开中");
        ((ActivityPrivateDirBinding)getBinding()).mTopBar.topTitleView.setText(getString(R.string.private_pwd_list_title));
        String[] titles = {getString(R.string.fragment_audio_local),
                getString(R.string.fragment_audio_service),
                getString(R.string.fragment_audio_call)
        };
        // Each title is matched against the same string resources, so pages are local at 0, server
        // at 1 and call at 2; the page index given to findPageFragment equals the tab position.
        for (int i = 0; i < 3; ++i) {
            String title = titles[i];
            if (CoreUtilsKt.equalsNullSafe(title, getString(R.string.fragment_audio_local))) {
                NoScrollViewPager viewPager = ((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mPrivateViewPager;
                LocalListFragment localListFragment = LocalListFragment.newInstance(false, 2, -1);

                // The cast requires that any fragment found under the page-0 tag is a
                // LocalListFragment; the same holds for pages 1 and 2.
                fragments.add(this.localFragment = (LocalListFragment) this.findPageFragment(viewPager, 0, localListFragment));
            } else if (CoreUtilsKt.equalsNullSafe(title, getString(R.string.fragment_audio_service))) {
                fragments.add(this.serverFragment = (ServerListFragment) this.findPageFragment(((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mPrivateViewPager, 1, ServerListFragment.newInstance(2, false)));
            } else if (CoreUtilsKt.equalsNullSafe(title, getString(R.string.fragment_audio_call))) {
                fragments.add((CallListFragment) this.findPageFragment(((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mPrivateViewPager, 2, CallListFragment.newInstance(2, false)));
            }
        }
        MainFragmentAdapter mainAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
        ViewPagerScroller scroller = new ViewPagerScroller(PrivateDirActivity.this);
        // The custom scroller is installed on the pager before the adapter is set.
        scroller.initViewPagerScroll(((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mPrivateViewPager);
        ((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mPrivateViewPager.setAdapter(mainAdapter);
        ((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mPrivateViewPager.setOffscreenPageLimit(3);
        ((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mListTabLayout.setViewPager(((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mPrivateViewPager, titles);
        ((ActivityPrivateDirBinding)getBinding()).mPwdListLayout.mPrivateViewPager.addOnPageChangeListener(this);


        // Posted after 1000 ms on the handler; onDestroy removes it if the screen closes first.
        handler.postDelayed(new PrivateDirRunnable(PrivateDirActivity.this, 2), 1000L);
    }

    @Override
    public void onClick(View v) {
        // When MiscUtils3.allowClickNonNull returns true, the click is ignored.
        if (MiscUtils3.allowClickNonNull(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.top_left_view) {
            this.finish();
        } else if (id == R.id.mAddLayout) {
            // The chooser gets the selected tab index: 0 local, 1 server, 2 call.
            int numType = this.currentPage;
            Intent intent = new Intent(this, PrivateDirChooseActivity.class);
            intent.putExtra("home_come_type", numType);
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        this.unregisterEventBus(this);
        // Passing null removes every pending runnable and message, so no PrivateDirRunnable runs
        // after destroy.
        this.handler.removeCallbacksAndMessages(null);
        AppConfigHolder.defaultConfig.isAdLoaded = false;
        super.onDestroy();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(EventMessage messageEvent) {
        // Type 15 reloads the server list and type 18 the local list, each only once
        // showPrivateList has set that fragment; a runnable then follows after 1000 ms. Other
        // types are ignored.
        switch(messageEvent.getEventType()) {
            case 15:
                if (this.serverFragment != null) {
                    this.serverFragment.loadData(true);
                    this.handler.postDelayed(new PrivateDirRunnable(PrivateDirActivity.this, 0), 1000L);
                }
                break;
            case 18:
                if (this.localFragment != null) {
                    this.localFragment.loadLocalDatas(true);
                    this.handler.postDelayed(new PrivateDirRunnable(PrivateDirActivity.this, 1), 1000L);
                }

                break;
            default:
                break;
        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.currentPage = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

}
