/*
 * Shows an image whose path arrives in the "share_image" argument and lets the user send it to
 * another app. onCreate stores the path, getViewBinding checks three required views and builds the
 * binding, and initCompleted wires the share button to a ShareClickListener and loads the image
 * with Glide. shareImage wraps the file in a URI, puts it into a SEND intent and opens a system
 * chooser.
 */
package com.briretra.audiorecord.mvp.ui.fragment.noise;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.databinding.FragmentImageShareBinding;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;

import unnamed.ShareClickListener;
import unnamed.ThrowHelper2;

public final class ImageShareFragment extends MvvmViewBindingBaseFragment {

    /**
     * Null when there are no arguments or no "share_image" key; shareImage then shows a failure
     * toast.
     */
    public String imagePath;

    @Override
    public final ViewBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Required children are looked up in order, and viewId always holds the ID last tried, so
        // the thrown message names the first missing view.
        View view = inflater.inflate(R.layout.fragment_image_share, container, false);
        int viewId = R.id.result_view;
        PhotoView resultView = ViewBindings.findChildViewById(view, viewId);
        if (resultView != null) {
            viewId = R.id.share_layout;
            LinearLayout shareLayout = ViewBindings.findChildViewById(view, viewId);
            if (shareLayout != null) {
                viewId = R.id.share_root_layout;
                // This layout is only checked for presence and is not passed to the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(view, viewId) != null) {
                    // The layout root must be a ConstraintLayout for this cast to succeed.
                    return new FragmentImageShareBinding((ConstraintLayout) view, resultView, shareLayout);
                }
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void initCompleted(@Nullable Bundle savedInstanceState) {
        ((FragmentImageShareBinding) getBinding()).shareButton.setOnClickListener(new ShareClickListener(this));

        FragmentActivity activity = getActivity();
        // Without an activity the image is not loaded, but the share button is already wired.
        if (activity==null)return;
        // Glide ties the load to the activity's lifecycle.
        Glide.with(activity).load(imagePath).into(((FragmentImageShareBinding) getBinding()).imageView);

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            imagePath = bundle.getString("share_image");
        }
    }

    /**
     * 分享图片
     */
    public final void shareImage() {
        if (TextUtil.isEmpty(imagePath)) {
            ToastUtil.s("图片分享失败");
            return;
        }
        Uri uri = null;
        // Below API 24 a file URI is built from the path. From 24 on a FileProvider content URI is
        // used, whose authority, package name plus ".provider", must match the manifest provider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(new File(imagePath));
        } else {
            File tagFile = new File(imagePath);
            Context mContext = getMContext();
            // A null context here reaches getUriForFile, and a null package name turns the
            // authority into "null.provider".
            Context applicationContext = mContext == null ? null : mContext.getApplicationContext();

            Context fragmentContext = getMContext();
            String packageName = fragmentContext == null ? null : fragmentContext.getPackageName();
            uri = FileProvider.getUriForFile(applicationContext,  packageName+ ".provider", tagFile);
        }
        Intent intentShare = new Intent();
        // ACTION_SEND with the URI in EXTRA_STREAM and an image MIME type lets any image-accepting
        // app be offered.
        intentShare.setAction("android.intent.action.SEND");
        intentShare.putExtra("android.intent.extra.STREAM", uri);
        intentShare.setType("image/*");
        // Lets the receiving app read the content URI.
        intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser forces the picker to appear even when the user has set a default app.
        startActivity(Intent.createChooser(intentShare, "分享到"));
    }

}
