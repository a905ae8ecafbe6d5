/*
 * Lets the user pick one document from the public Downloads folder and hands it to
 * ReadTipsFileTask. Without storage permission, a click opens the permission dialog activity
 * instead of the picker. With permission, a picker is set up for a single doc, docx or txt file
 * and returns its result to this fragment under request code 1000. onActivityResult takes the
 * first returned path, shows a dialog and starts the task, which can reach the context through
 * getFragmentContext.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;

import java.util.List;

import unnamed.FilePickerBuilder;
import unnamed.MiscUtils3;
import unnamed.ReadTipsFileTask;

public class TipsFileFragment extends BaseLazyFragment implements View.OnClickListener {

	// 供外部任务获取上下文
	public static Context getFragmentContext(TipsFileFragment fragment) {
		return fragment.mContext;
	}

	@Override
	public final int setContentView() {
		return R.layout.fragment_tips_file;
	}

	@Override
	public final void init() {
		TextView pick = rootView.findViewById(R.id.file_pick);
		// 设置点击事件
		pick.setOnClickListener(this);
	}

	@Override
	public final void lazyLoad() {

	}

	@Override
	public final BasePresenter createPresenter() {
		return null;
	}

	@Override
	public final BaseView createView() {
		return null;
	}

	@Override
	public void onClick(View v) {
		if(MiscUtils3.allowClick(v)){
			return;
		}
		if (v.getId()==R.id.file_pick){
			if (!PermissionHelper.isHasStoragePer(mContext)) {
				// The picker is not opened on this click; the trailing 3 is passed to the dialog
				// activity as its sub count.
				PermissionDialogActivity.startWithSubCount(mContext,mContext.getString(R.string.per_title_file),mContext.getString(R.string.per_title_file_toast),mContext.getString(R.string.per_title_file_content),3);
			}else {
				FilePickerBuilder builder = new FilePickerBuilder();//选取文件
				builder.target = this;//传递的目标Fragment
				builder.requestCode = 1000;
				builder.title = getString(R.string.tips_file_pick);
				builder.rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(); //自定义根目录
				builder.multiSelect = false;//是否为多选模式
				builder.isMedia = false;
				// 52428800 bytes is 50 × 1024 × 1024, that is 50 MB.
				builder.maxFileSize = 52428800L;//文件大小上限
				builder.fileTypes = new String[]{"doc","docx","txt"};
				builder.start();
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==Activity.RESULT_OK){
			switch (requestCode){
				case 1000:{
					// Only the first path is used, and a null or empty list does nothing;
					// cancelled results and other request codes are ignored.
					List<String> paths=data.getStringArrayListExtra("paths");
					if (paths!=null&&paths.size()>0){
						String filePath=paths.get(0);
						LogUtil.e("选中文件："+filePath);
						showCustomDialog("");
						new ReadTipsFileTask(this,filePath).execute();
					}
				}
			}
		}

	}

}
