/*
 * Lets the user pick one image and previews it before submission. initCompleted connects the view
 * model's message and dialog events and three click targets. The picker result arrives in
 * onActivityResult, which stores the chosen file path in imagePath and calls showImage. showImage
 * swaps the empty upload area for the preview and enables the submit control. getViewBinding fails
 * with the name of the first missing view if the layout lacks any required child.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.databinding.FragmentPraiseUploadBinding;
import com.briretra.audiorecord.mvvm.viewmodel.PraiseUploadViewModel;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import unnamed.StatelessSwitchingFunction;
import unnamed.FunctionObserver;
import unnamed.PraiseUploadAction;
import unnamed.PraiseUploadHandler;
import unnamed.ThrowHelper2;
import unnamed.RecordUtils2;

public final class PraiseUploadFragment extends MvvmViewBindingBaseFragment {
    public PraiseUploadViewModel viewModel;
    /**
     * Empty until an image is picked; showImage treats the empty string as nothing chosen.
     */
    public String imagePath = "";

    public final void showImage() {
        // With no path the upload placeholder stays visible, and mUploadFile keeps whatever
        // enabled state the layout gives it.
        if (imagePath.length() == 0) return;
        ((FragmentPraiseUploadBinding) getBinding()).mImageLayout.setVisibility(View.VISIBLE);
        ((FragmentPraiseUploadBinding) getBinding()).mUploadLayout.setVisibility(View.GONE);
        ((FragmentPraiseUploadBinding) getBinding()).mUploadFile.setEnabled(true);
        // The loader gets the path chosen in onActivityResult, which is either the compressed copy
        // or the original file.
        MyImageLoader.loadImageNormal(imagePath, ((FragmentPraiseUploadBinding) getBinding()).mUploadView);
    }

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // course_pb, upload_add_text and upload_text are only checked for presence; they are not
        // passed to the binding.
        View view = inflater.inflate(R.layout.fragment_praise_upload, container, false);
        int id = R.id.course_pb;
        if ((ProgressBar) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.mImageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(view, id);
            if (imageLayout != null) {
                id = R.id.mUploadDel;
                ImageView uploadDel = ViewBindings.findChildViewById(view, id);
                if (uploadDel != null) {
                    id = R.id.mUploadFile;
                    TextView uploadFile = ViewBindings.findChildViewById(view, id);
                    if (uploadFile != null) {
                        id = R.id.mUploadLayout;
                        LinearLayout uploadLayout = ViewBindings.findChildViewById(view, id);
                        if (uploadLayout != null) {
                            id = R.id.mUploadView;
                            ImageView uploadView = ViewBindings.findChildViewById(view, id);
                            if (uploadView != null) {
                                id = R.id.upload_add_text;
                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.upload_text;
                                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                        return new FragmentPraiseUploadBinding((LinearLayout) view, imageLayout,
                                                uploadDel, uploadFile, uploadLayout, uploadView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view whose lookup failed, so the message names it.
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initCompleted(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(PraiseUploadViewModel.class);
        // Messages go to a handler that does not receive the fragment, while both dialog events go
        // to PraiseUploadHandler together with this fragment.
        viewModel.getUiChange().getMsgEvent().observe(this, new FunctionObserver(2, new StatelessSwitchingFunction(10)));
        viewModel.getUiChange().getShowDialog().observe(this, new FunctionObserver(2, new PraiseUploadHandler(this, 0)));
        viewModel.getUiChange().getDismissDialog().observe(this, new FunctionObserver(2, new PraiseUploadHandler(this, 1)));

        // The three click targets share PraiseUploadAction and are told apart by the index passed
        // with this fragment.
        RecordUtils2.setOnClick(((FragmentPraiseUploadBinding) getBinding()).mUploadFile, new PraiseUploadAction(this, 0));

        RecordUtils2.setOnClick(((FragmentPraiseUploadBinding) getBinding()).mUploadLayout, new PraiseUploadAction(this, 1));
        RecordUtils2.setOnClick(((FragmentPraiseUploadBinding) getBinding()).mUploadDel, new PraiseUploadAction(this, 2));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave imagePath and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {// 选择照片回调
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                String path;
                // Only the first selected item is used.
                LocalMedia media = list.get(0);
                // When the item was compressed, its compressed copy is used instead of the
                // original path.
                if (media.isCompressed()) {
                    LogUtil.e("压缩");
                    path = media.getCompressPath();
                } else {
                    LogUtil.e("正常");
                    path = media.getPath();
                }
                imagePath = path;
                LogUtil.e("图片路径=" + path);
                // showImage runs only after imagePath is set, because it reads the field and
                // returns early while it is empty.
                showImage();
            }
        }
    }
}
