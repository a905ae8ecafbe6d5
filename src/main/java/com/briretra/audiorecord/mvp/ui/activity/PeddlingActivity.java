package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.peddling.PeddDirInfo;
import com.briretra.audiorecord.databinding.ActivityPeddlingBinding;
import com.briretra.audiorecord.mvp.ui.adapter.PeddlingAdapter;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CallbackDispatcher2;
import unnamed.AskDialog;
import unnamed.DispatchCallback;
import unnamed.EditDialog;
import unnamed.AudioPathUtils;
import unnamed.MiscUtils3;
import unnamed.MultiTextWatcher;
import unnamed.PeddlingLoadTask;

/**
 * 叫卖助手
 * The street-vendor projects: one folder each under the peddling folder (PeddlingLoadTask lists
 * them, and the first time copies the sample project from assets/peddling). A row opens the
 * project (CallbackDispatcher2 to PeddlingDetailActivity); its swipe menu renames or deletes it
 * (DispatchCallback); the search bar (10 projects or more) filters by name.
 */
public class PeddlingActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    public ActivityPeddlingBinding binding;
    public SwipeRecyclerView peddlingList;
    public View searchLayout;
    public LoadStatusLayout loadingStatus;
    /** The projects shown (all, or those matching the search). */
    public final ArrayList dirInfos = new ArrayList();
    public final ArrayList allDirInfos = new ArrayList();
    public PeddlingAdapter adapter;
    public AskDialog confirmDialog;
    public EditDialog renameDialog;
    public EditDialog createDialog;

    @Override
    public int getLayoutRes() {
        binding = ActivityPeddlingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void initDatas() {
        peddlingList = binding.peddlingList;
        searchLayout = binding.searchLayout;
        loadingStatus = binding.loadingStatus;
        binding.titleText.setText(getString(R.string.peddling_title));
        binding.backView.setOnClickListener(this);
        binding.addText.setOnClickListener(this);
        binding.searchEdit.addTextChangedListener(new MultiTextWatcher(this, 5));

        peddlingList.setLayoutManager(new LinearLayoutManager(this));
        // Menu item 0 renames, 1 deletes (DispatchCallback reads the menu position).
        peddlingList.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            int width = (int) (70 * getResources().getDisplayMetrics().density);
            rightMenu.addMenuItem(new SwipeMenuItem(this).setText(getString(R.string.peddling_rename))
                    .setTextColor(Color.WHITE).setBackgroundColor(Color.GRAY)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            rightMenu.addMenuItem(new SwipeMenuItem(this).setText(getString(R.string.audio_del))
                    .setTextColor(Color.WHITE).setBackgroundColor(Color.RED)
                    .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        });
        peddlingList.setOnItemMenuClickListener(new DispatchCallback(this, 0));
        peddlingList.setOnItemClickListener(new CallbackDispatcher2(this, 0));
        adapter = new PeddlingAdapter(R.layout.item_peddling_dir, dirInfos);
        peddlingList.setAdapter(adapter);
        load();
    }

    public final void load() {
        loadingStatus.setVisibility(View.VISIBLE);
        loadingStatus.setLayoutStatus(LoadStatusLayout.STATUS_LOADING);
        new PeddlingLoadTask(this).execute();
    }

    /** Shows the projects whose name holds the text (all of them for empty text). */
    public static void filterDirs(PeddlingActivity activity, String text) {
        activity.adapter.keyword = text;
        activity.dirInfos.clear();
        for (Object o : activity.allDirInfos) {
            PeddDirInfo info = (PeddDirInfo) o;
            if (text.isEmpty() || (info.getName() != null && info.getName().contains(text))) {
                activity.dirInfos.add(info);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    /** Copies assets/peddling/name to path; an existing file is left as it is. */
    public static void copyAsset(PeddlingActivity activity, String name, String path) throws IOException {
        File target = new File(path);
        if (target.exists()) return;
        try (InputStream in = activity.getAssets().open("peddling/" + name);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.top_right_text_one) {
            if (createDialog == null) {
                createDialog = new EditDialog();
                createDialog.title = getString(R.string.peddling_new_dir);
                createDialog.initDialog(new WeakReference<Activity>(this).get());
                createDialog.listener = this::createDir;
            }
            createDialog.setInputText("");
            createDialog.show();
        }
    }

    /** A new, empty project; a name in use is refused. */
    public final void createDir(String name) {
        for (Object o : allDirInfos) {
            if (name.equals(((PeddDirInfo) o).getName())) {
                ToastUtil.showString(getString(R.string.toast_name_repeat));
                return;
            }
        }
        File dir = new File(AudioPathUtils.getPeddlingDir(), name);
        if (!dir.mkdirs()) {
            ToastUtil.showString(getString(R.string.toast_create_dir_fail));
            return;
        }
        PeddDirInfo info = new PeddDirInfo();
        info.setName(name);
        info.setDirPath(dir.getAbsolutePath());
        info.setTime(dir.lastModified());
        allDirInfos.add(0, info);
        dirInfos.add(0, info);
        adapter.notifyDataSetChanged();
        loadingStatus.setVisibility(View.GONE);
    }
}
