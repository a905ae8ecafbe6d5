/*
 * Binds a list of File objects to file picker rows. A file shows its name, a music icon, a
 * human-readable size and a choose box; a folder shows a count of entries listed by
 * FileListUtil.listFiles with the adapter's filter, hidden flag and size limit. selected is a
 * parallel array indexed by position, so it must be at least as long as files. onCreateViewHolder
 * wires views into FileItemHolder fields that onBindViewHolder fills, attaching a fresh click
 * listener each time.
 */
package com.briretra.audiorecord.widget.filepicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.filepicker.ui.LFilePickerActivity;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileItemHolder;
import unnamed.FileListUtil;
import unnamed.FilePickerItemClickListener;
import unnamed.OnFileItemClickListener;

public class PathAdapter extends RecyclerView.Adapter {

    /** 文件列表 */
    public List files;
    /** 选中状态 */
    public boolean[] selected;
    /** 选择框是否可见 */
    public boolean showCheckbox;
    public LFilePickerActivity activity;
    public OnFileItemClickListener callback;
    public FileFilter fileFilter;
    public long sizeLimit;
    public boolean showHidden;

    /**
     * Overwrites every flag and rebinds all rows so their choose box icons refresh.
     */
    public final void setAllSelected(boolean selected) {
        int size = this.selected.length;
        for (int i = 0; i < size; ++i) {
            this.selected[i] = selected;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileItemHolder fileItemHolder = (FileItemHolder)holder;
        // activity serves as the Context for strings and inflation, so it must be set before
        // binding.
        Context context = this.activity;
        File file = (File)this.files.get(position);
        if (file.isFile()) {
            fileItemHolder.typeIcon.setBackgroundResource(R.drawable.icon_music_logo_default);
            fileItemHolder.nameText.setText(file.getName());
            TextView detailText = fileItemHolder.detailText;
            StringBuilder detailBuilder = (new StringBuilder()).append(context.getString(R.string.lfile_FileSize)).append(" ");
            long fileLength = file.length();
            String tag = FileListUtil.TAG;
            String sizeText;
            // Zero and negative lengths show "0" with no unit, which also keeps log10 away from
            // non-positive input.
            if (fileLength <= 0L) {
                sizeText = "0";
            } else {
                String[] units = {"B", "KB", "MB", "GB", "TB"};
                double length = fileLength;
                // Unit index is the floor of log base 1024; 1,500,000 bytes gives 6.176 / 3.010 =
                // 2.05, so 2, and 1,500,000 / 1,048,576 = 1.43 formats as "1 MB".
                int unitIndex = (int) (Math.log10(length) / Math.log10(1024.0));
                sizeText = new DecimalFormat("#").format(length / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
            }
            detailText.setText(detailBuilder.append(sizeText).toString());
            fileItemHolder.chooseBox.setVisibility(View.VISIBLE);
        } else {
            fileItemHolder.typeIcon.setBackgroundResource(R.mipmap.lfile_folder_style_yellow);
            fileItemHolder.nameText.setText(file.getName());
            // The folder is listed again on every bind, so the count reflects the disk at bind
            // time.
            ArrayList sub = FileListUtil.listFiles(file.getAbsolutePath(), fileFilter, showHidden, sizeLimit);
            fileItemHolder.detailText.setText(sub.size() + " " + context.getString(R.string.lfile_LItem));
            fileItemHolder.chooseBox.setVisibility(View.GONE);
        }

        // Hides the box for files too when checkboxes are off, overriding the VISIBLE set above.
        if (!this.showCheckbox) {
            fileItemHolder.chooseBox.setVisibility(View.GONE);
        }

        // A new listener per bind captures the current file, position and holder, so a recycled
        // row's clicks refer to what it now shows.
        fileItemHolder.itemRoot
                .setOnClickListener(new FilePickerItemClickListener(this, file, position, fileItemHolder));
        // The selection icon is set for folders too, though their box stays hidden.
        int resId = this.selected[position] ? R.drawable.icon_pay_sel : R.drawable.icon_pay_nor;
        fileItemHolder.chooseBox.setImageResource(resId);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the row's root are ignored.
        View itemView = View.inflate(this.activity, R.layout.lfile_listitem, (ViewGroup)null);
        FileItemHolder fileItemHolder = new FileItemHolder(itemView);
        fileItemHolder.typeIcon = itemView.findViewById(R.id.iv_type);
        fileItemHolder.itemRoot = itemView.findViewById(R.id.layout_item_root);
        fileItemHolder.nameText = itemView.findViewById(R.id.tv_name);
        fileItemHolder.detailText = itemView.findViewById(R.id.tv_detail);
        fileItemHolder.chooseBox = itemView.findViewById(R.id.cb_choose);
        return fileItemHolder;
    }
}
