/*
 * Provides a file and folder browser that lists one directory at a time in a RecyclerView and
 * returns the chosen paths to the calling screen. onCreate reads a PickerParams extra, shows the
 * start folder, lists it through FileListUtil with an extension filter, and builds a PathAdapter
 * over the same list. Clicks are handled by separate listener objects that reach back into the
 * public fields, and enterDirectory swaps in a new folder's files. After every listing,
 * hideDotFiles must run before the adapter sees the list, and the adapter's selected array must
 * then be resized to match.
 */
package com.briretra.audiorecord.widget.filepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.filepicker.adapter.PathAdapter;
import com.briretra.audiorecord.widget.filepicker.widget.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;

import unnamed.FilePickerBackClickListener;
import unnamed.ConfirmClickListener;
import unnamed.ExtensionFileFilter;
import unnamed.FileListUtil;
import unnamed.FinishOnClickListener;
import unnamed.OnFileItemClickListener;
import unnamed.PickerParams;
import unnamed.SelectAllClickListener;

public class LFilePickerActivity extends AppCompatActivity {
    /**
     * Opens the child folder at the given list index: the old list is still current when the index
     * is read, and only then is it replaced by the child's contents.
     */
    public static void enterDirectory(LFilePickerActivity activity, int position) {
        // Adds one entry per folder level entered, holding the index that was clicked in the
        // parent list.
        activity.selectedPositions.add(position);
        activity.currentPath = activity.files.get(position).getAbsolutePath();
        activity.pathText.setText(activity.currentPath);
        // The filter and the hidden and size options are the same ones used for the start folder,
        // so every level is filtered the same way.
        activity.files = FileListUtil.listFiles(activity.currentPath, activity.fileFilter, activity.params.showHidden, activity.params.sizeLimit);
        activity.hideDotFiles();
        PathAdapter adapter = activity.adapter;
        adapter.files = activity.files;
        // A fresh array sized to the new list clears all ticks, because indexes from the previous
        // folder mean nothing here.
        adapter.selected = new boolean[activity.files.size()];
        adapter.notifyDataSetChanged();
        // Jumps back to the top, since the scroll offset from the parent folder does not fit the
        // new list.
        activity.recyclerView.scrollToPosition(0);
    }
    public PickerParams params;
    /**
     * Returns RESULT_OK with two extras: "paths" is the selectedPaths list, and "path" is the
     * folder shown in the path bar, trimmed.
     */
    public static void finishWithResult(LFilePickerActivity activity){
        ArrayList<String> list = activity.selectedPaths;
        boolean single = !activity.params.multiSelect;
        Intent intent=new Intent();
        intent.putStringArrayListExtra("paths",list);
        intent.putExtra("path", activity.pathText.getText().toString().trim());
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }
    public  ExtensionFileFilter fileFilter;
    public  ArrayList<File> files;
    public  ArrayList<File> hiddenFiles;
    public  String  currentPath;
    /**
     * Final, so listeners can add to and clear this list but never replace it, and
     * finishWithResult always sends this same list.
     */
    public final ArrayList<String> selectedPaths=new ArrayList<String>();
    public ArrayList<Integer> selectedPositions;
    public PathAdapter adapter;
    public ImageView topLeftView;
    public TextView  topRightText;
    public TextView  titleText;
    public EmptyRecyclerView recyclerView;
    public TextView backText;
    public TextView addButton;
    public TextView pathText;
    public View emptyView;
    /**
     * True while the top-right button acts as Cancel; updateSelectText must be called after each
     * change so the label matches.
     */
    public boolean selectAll =false;
    public final void updateSelectText() {
        if (selectAll){
            topRightText.setText(getString(R.string.lfile_Cancel));
        }else{
            topRightText.setText(getString(R.string.lfile_SelectAll));
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; the starting Intent must carry extras with a serializable
        // "param", or getExtras() returns null and this line throws.
        this.params = (PickerParams) getIntent().getExtras().getSerializable("param");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lfile_picker);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarColor(R.color.color_white);
        bar.statusBarDarkFont(true, 0.2f);
        bar.fitsSystemWindows(true);
        bar.getBarParams().navigationBarColor = 0;
        bar.init();
        recyclerView = findViewById(R.id.recylerview);
        pathText= findViewById(R.id.tv_path);
        backText=findViewById(R.id.tv_back);
        addButton= findViewById(R.id.btn_addbook);
        emptyView=findViewById(R.id.empty_view);
        topLeftView = findViewById(R.id.top_left_view);
        titleText = findViewById(R.id.top_title_text);
        topRightText = findViewById(R.id.top_right_change);

        topLeftView.setVisibility(View.VISIBLE);
        if(params.title!=null&&params.title.length()!=0) {
            titleText.setText(params.title);
        }
        if(!params.showCheckbox){
            topRightText.setVisibility(View.GONE);
        }else{
            topRightText.setVisibility(View.VISIBLE);
        }
        updateSelectText();
        //init data
        hiddenFiles =new ArrayList<>();
        selectedPositions =new ArrayList<>();
        // Without checkboxes the confirm button is hidden, but the single-select branch below
        // makes it visible again with an OK label.
        if(!params.showCheckbox){
            addButton.setVisibility(View.GONE);
        }
        if(!params.multiSelect){
            addButton.setVisibility(View.VISIBLE);
            addButton.setText(getString(R.string.lfile_OK));
            //不允许多选时 不显示多选框
            params.showCheckbox = false;
            topRightText.setVisibility(View.GONE);
        }
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        { //判断SD卡是否存在
            Toast.makeText(this,R.string.lfile_NotFoundPath, Toast.LENGTH_SHORT).show();
            // When storage is not mounted, onCreate stops here, so files, the adapter and every
            // click listener stay unset.
            return;
        }

        currentPath = params.startPath;
        // A null or empty start path falls back to the root of external storage.
        if(currentPath==null||currentPath.length()==0) {
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();//获得SD卡路径
        }
        pathText.setText(currentPath);
        String[] extensions = params.extensions;
        ExtensionFileFilter fileFilter = new ExtensionFileFilter();
        fileFilter.extensions = extensions;
        this.fileFilter=fileFilter;
        files= FileListUtil.listFiles(currentPath, fileFilter, params.showHidden , params.sizeLimit);
        // Runs after each listing, so entries whose names start with a dot never reach the
        // adapter, whatever showHidden was.
        hideDotFiles();

        boolean showCheckBox=params.showCheckbox;
        PathAdapter pathAdapter = new PathAdapter();
        pathAdapter.files = files;
        pathAdapter.activity = this;
        pathAdapter.fileFilter = fileFilter;
        pathAdapter.showCheckbox = showCheckBox;
        pathAdapter.showHidden = params.showHidden;
        pathAdapter.sizeLimit = params.sizeLimit;
        // One flag per visible row; if files is changed without rebuilding this, the sizes no
        // longer match.
        pathAdapter.selected = new boolean[files.size()];
        adapter = pathAdapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);
        // Set after setAdapter, so the empty view's visibility reflects the row count of this
        // first folder.
        recyclerView.setmEmptyView(emptyView);
        backText.setOnClickListener(new FilePickerBackClickListener(this));

        adapter.callback=new OnFileItemClickListener(this);
        addButton.setOnClickListener(new ConfirmClickListener(this));
        topLeftView.setOnClickListener(new FinishOnClickListener(this));
        topRightText.setOnClickListener(new SelectAllClickListener(this));
    }

    /**
     * Moves dot-named entries from files into hiddenFiles; for example [.nomedia, Music] leaves
     * files as [Music] and hiddenFiles as [.nomedia]. hiddenFiles is cleared first, so it only
     * holds the last listing's entries, and it must already exist before the first call.
     */
    public final void hideDotFiles() {
        hiddenFiles.clear();
        for(File f:files){
            if(f.getName().startsWith(".")){
                hiddenFiles.add(f);
            }
        }
        files.removeAll(hiddenFiles);
    }
}
