/*
 * Lets the user pick images: it fills a folder list and a four-column grid of the first folder's
 * images, and keeps the chosen images in a horizontal strip. Folder data comes from the shared
 * AppConfigHolder.defaultConfig.tagList cache when that is non-empty; otherwise it comes from a
 * background task that loadAllImages starts through the presenter. applyFolderList and showImages
 * are the entry points that refill the lists. Each grid refill clears the clicked flag on every
 * image and then sets it again on images whose path matches one in selectedImages. In edit mode
 * loading starts from init and the complete button posts event 86, which only a non-edit instance
 * acts on. Outside edit mode loading waits for lazyLoad and storage permission.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.media.ImageFolder;
import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.presenter.TipsImagePresenter;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;
import com.briretra.audiorecord.mvp.ui.adapter.ImageFolderAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.ImageListAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.ImageListSelAdapter;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.briretra.audiorecord.widget.MyItemTouchHelperCallBack;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigHolder;
import unnamed.ActionDispatcher2;
import unnamed.TipsImageClickListener;
import unnamed.DispatchTask;
import unnamed.DirImagesTask;
import unnamed.ActionDispatcher3;
import unnamed.ImageItemClickListener;
import unnamed.ImageScrollListener;
import unnamed.NetworkUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageFragmentView;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import unnamed.MiscUtils3;
import unnamed.ImageFolderClickListener;

/**
 * Implements ImageFragmentView so that createView can hand the fragment itself to the presenter as
 * its view.
 */
public class TipsImageFragment extends BaseLazyFragment implements ImageFragmentView, View.OnClickListener {

    public RecyclerView folderList;
    public TextView folderNameView;
    public RecyclerView bigImageList;
    public RecyclerView smallImageList;
    public TextView imageCountView;
    public ImageView backButton;
    public LoadStatusLayout loadStatusLayout;
    public LinearLayout topLayout;
    /**
     * Holds ImageFolder items. It is created in init and is the same instance the folder adapter
     * reads, so it is only cleared and refilled.
     */
    public ArrayList folders; // 文件夹列表数据
    /**
     * A value of -1 means no folder has been picked; the event-86 handler treats it as folder 0.
     */
    public int selectedFolderIndex = -1; // 选中的目录位置
    public ImageFolderAdapter folderAdapter;
    /**
     * Backing list of imageAdapter, so it must be changed in place and then notified, never
     * reassigned.
     */
    public ArrayList images; // 全部图片列表数据
    public ImageListAdapter imageAdapter;
    public ImageListSelAdapter selectedImageAdapter;
    /**
     * Comes from the act_content argument, or is a new empty list created in init. The strip
     * adapter holds this same instance, so updates clear and refill it.
     */
    public List selectedImages; // 选中图片列表数据
    public String videoPath;// 视频路径
    public boolean isEditMode = false;// 是否编辑模式
    public Handler handler;
    /**
     * Turns true on the first applyFolderList call. Until then a tap on the folder name only shows
     * a loading toast.
     */
    public boolean dataLoaded = false;


    /**
     * The three bundle keys are read back in onCreate. selectedContent is cast to Serializable, so
     * it must be a serializable list. The content argument is stored as the video path.
     */
    public static TipsImageFragment newInstance(String content, List selectedContent, boolean isEdit) {
        TipsImageFragment fragment = new TipsImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("act_content", (Serializable) selectedContent);
        bundle.putString("video_path", content);
        bundle.putBoolean("audio_isedit", isEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

//-------------  目录列表  -------------------------------------------------------------------------

    /**
     * 展示图片目录列表
     */
    public final void applyFolderList(List list) {
        // Set before the size check, so even an empty result lets the folder list be toggled.
        dataLoaded = true;
        hideLoadingDialog();
        // Clear-and-add keeps the list instance the folder adapter was built on.
        folders.clear();
        folders.addAll(list);

        if (null != folderAdapter)
            folderAdapter.notifyDataSetChanged();

        // 默认展示第一个目录下的图片
        if (list.size() > 0) {
            ImageFolder imageFolder = (ImageFolder) folders.get(0);
            List dirImages = imageFolder.getDirImages();
            // The first folder's flags are re-marked only in edit mode; otherwise they stay as
            // they are. Example: selected paths {a, c} and a folder of a, b, c leaves a and c
            // clicked and b unclicked.
            if (isEditMode) {
                // 更新「图片选中状态」
                for (Object dirImage : dirImages) {
                    ((ImageInfo) dirImage).setClicked(false);
                }
                for (Object selectedImage : selectedImages) {
                    for (Object dirImage : dirImages) {
                        // The break stops at the first matching path, so if a folder lists the
                        // same path twice only the first copy is marked.
                        if (((ImageInfo) selectedImage).getPath().equals(((ImageInfo) dirImage).getPath())) {
                            ((ImageInfo) dirImage).setClicked(true);
                            break;
                        }
                    }
                }
            }

            images.clear();
            images.addAll(dirImages);
            if (null != imageAdapter)
                imageAdapter.notifyDataSetChanged();

            // Caches the folder list in shared config, so later lazyLoad or init calls reuse it
            // instead of querying again. The same list object passed in is stored, not a copy.
            AppConfig config = AppConfigHolder.defaultConfig;
            config.tagList = list;
        } else {
            // With no folders, the status layout is switched to its no-data state with this
            // message.
            loadStatusLayout.setNoDataToast("没有找到图片");
            loadStatusLayout.setLayoutStatus(1);
        }
        LogUtil.e("图片，结束时间：" + System.currentTimeMillis());
    }

//-------------   当前目录下图片列表   -------------------------------------------------------------------------

    /**
     * 更新当前目录下的图片列表
     */
    public final void showImages(List dirImages) {
        // 更新「图片选中状态」
        for (Object dirImage : dirImages) {
            ((ImageInfo) dirImage).setClicked(false);
        }
        // The cost grows with selected images times folder images, because each selected path is
        // compared against the folder until its first match.
        for (Object selectedImage : selectedImages) {
            for (Object image : dirImages) {
                if (((ImageInfo) selectedImage).getPath().equals(((ImageInfo) image).getPath())) {
                    ((ImageInfo) image).setClicked(true);
                    break;
                }
            }
        }
        images.clear();
        images.addAll(dirImages);
        if (null != imageAdapter)
            imageAdapter.notifyDataSetChanged();
    }

    /**
     * 获取指定目录下的图片列表
     *
     * @param dirName 目录路径
     */
    public final void loadDirImages(String dirName) {
        // The loading state is shown before the presenter check, so it is visible even when no
        // task starts.
        this.showLoadingDialog(getString(R.string.dialog_loading));
        LogUtil.e("图片，开始时间：" + System.currentTimeMillis());
        TipsImagePresenter presenter = (TipsImagePresenter) getPresenter();
        // A presenter with no attached view means there is nothing to deliver results to, so no
        // task is started.
        if (presenter.getView() == null)
            return;
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new DirImagesTask(dirName, new ActionDispatcher3(presenter, 15))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 查询所有图片
     */
    public final void loadAllImages() {
        this.showLoadingDialog(getString(R.string.dialog_loading));
        LogUtil.e("图片，开始时间：" + System.currentTimeMillis());
        TipsImagePresenter presenter = (TipsImagePresenter) getPresenter();
        if (presenter.getView() == null)
            return;
        // Same pattern as loadDirImages, but for every image rather than one directory.
        new DispatchTask(new ActionDispatcher2(presenter, 19), 8)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new TipsImagePresenter(mContext);
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public final BaseView createView() {
        return this;
    }

    @Override
    public final void lazyLoad() {
        // In edit mode init has already started loading, so lazyLoad does nothing.
        if (isEditMode) return;

        if (!PermissionHelper.isHasStoragePer(mContext)) {
            // Without storage permission it only opens the permission screen. No loading starts
            // here, so a later call or event 62 has to trigger it.
            PermissionDialogActivity.startWithSubCount(mContext,
                    mContext.getString(R.string.per_title_image),
                    mContext.getString(R.string.per_title_image_toast),
                    mContext.getString(R.string.per_title_image_content),
                    3
            );
            return;
        }

        //---------------------------------------------------

        AppConfig config = AppConfigHolder.defaultConfig;
        // A null cache is treated the same as an empty one and leads to a full query.
        List dataList = config.tagList;
        if (dataList == null)
            dataList = new ArrayList();

        if (dataList.isEmpty()) {
            // 加载全部图片
            loadAllImages();
        } else
            // 加载图片目录
            applyFolderList(dataList);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Left null if the key is absent; init replaces null with an empty list.
            selectedImages = (List) getArguments().getSerializable("act_content");
            videoPath = getArguments().getString("video_path");
            isEditMode = getArguments().getBoolean("audio_isedit", false);
        }
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_tips_image;
    }

    @Override
    public final void init() {
        folderList = rootView.findViewById(R.id.folder_list);
        folderNameView = rootView.findViewById(R.id.image_folder_name);
        loadStatusLayout = rootView.findViewById(R.id.loading_layout);
        bigImageList = rootView.findViewById(R.id.big_image_list);
        smallImageList = rootView.findViewById(R.id.small_image_list);
        imageCountView = rootView.findViewById(R.id.image_count);
        backButton = rootView.findViewById(R.id.image_back);
        topLayout = rootView.findViewById(R.id.image_top_layout);
        folderNameView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        View v = rootView.findViewById(R.id.image_complete);
        if (v != null)
            v.setOnClickListener(this);

        // Registered here and unregistered in onDestroy; onMessageEvent runs on the main thread.
        registerEventBus(this);

        handler = new Handler();

        // The counter starts at 0 even when images were preselected.
        imageCountView.setText(getString(R.string.tips_img_count, 0));
        // The back button is only shown and enabled in edit mode. INVISIBLE keeps its layout space
        // when hidden.
        backButton.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        backButton.setEnabled(isEditMode);
        loadStatusLayout.setLoadingBgColor(ContextCompat.getColor(mContext, R.color.color_bg_F0F5F4));
        if (isEditMode) {
            // Assumes the status layout's parent is a ConstraintLayout. In edit mode it is pushed
            // 40dp down below the top bar.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadStatusLayout.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(mContext, 40);
            loadStatusLayout.setLayoutParams(layoutParams);
            topLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        }

        // 设置 「文件夹列表」
        folders = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        folderList.setLayoutManager(layoutManager);
        folderAdapter = new ImageFolderAdapter(R.layout.item_list_folder, folders);
        folderList.setAdapter(folderAdapter);
        folderAdapter.setOnItemClickListener(new ImageFolderClickListener(this));


        //---------------------------------------------------

        // 设置 「当前目录下的图片列表」
        images = new ArrayList();
        ((SimpleItemAnimator) bigImageList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Four-column grid. The MATCH_CONSTRAINT height lets the constraints stretch it between the
        // top bar and the complete bar.
        GridLayoutManager mgr = new GridLayoutManager(mContext, 4);
        int margin = DisplayUtil.dip2px(mContext, 1);
        // The new params replace whatever the layout file gave this list, so its constraints and
        // margins must all be set here.
        ConstraintLayout.LayoutParams gridParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        gridParams.topToBottom = R.id.image_top_layout;
        gridParams.bottomToTop = R.id.image_complete_layout;
        gridParams.leftMargin = margin;
        gridParams.rightMargin = margin;
        bigImageList.setLayoutParams(gridParams);
        // The decoration gets 1dp and 2dp for the item spacing; the list's own side margins are
        // 1dp each.
        EvenItemDecoration itemDecoration = new EvenItemDecoration(margin, 2 * margin);
        bigImageList.addItemDecoration(itemDecoration);
        bigImageList.setLayoutManager(mgr);
        imageAdapter = new ImageListAdapter(R.layout.item_list_image, images);
        imageAdapter.openLoadAnimation(AnimUtils.getInstance().adapterAnim());
        bigImageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageItemClickListener( this));
        bigImageList.addOnScrollListener(new ImageScrollListener());

        // Must run before the strip adapter is built below, because that adapter is given this
        // list instance.
        if (null == selectedImages) {
            selectedImages = new ArrayList();
        }

        ((SimpleItemAnimator) smallImageList.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置 「选中图片列表」
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        smallImageList.setLayoutManager(gridLayoutManager);
        MyItemTouchHelperCallBack myItemTouchHelperCallBack = new MyItemTouchHelperCallBack(mContext);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(myItemTouchHelperCallBack);
        // Attaches the touch callback to the selected-images strip, so its items take the gestures
        // that callback defines.
        itemTouchHelper.attachToRecyclerView(smallImageList);

        selectedImageAdapter = new ImageListSelAdapter(selectedImages);
        smallImageList.setAdapter(selectedImageAdapter);
        selectedImageAdapter.setOnItemChildClickListener(new TipsImageClickListener( this));

        // Same cache-or-query choice as lazyLoad, but with no permission check, because edit mode
        // loads right away.
        if (isEditMode) {
            AppConfig config = AppConfigHolder.defaultConfig;
            List dataList = config.tagList;
            if (dataList == null)
                dataList = new ArrayList();

            if (dataList.isEmpty()) {
                // 加载全部图片
                loadAllImages();
            } else
                // 加载图片目录
                applyFolderList(dataList);
        }
    }

    @Override
    public void onClick(View v) {
        // When this returns true the click is ignored.
        if (MiscUtils3.allowClick(v))
            return;

        switch (v.getId()) {
            case R.id.image_back:
                getActivity().finish();
                break;

            case R.id.image_complete:
                // The usage event is sent before the empty check, so it is recorded even when
                // nothing is selected.
                NetworkUtils.sendEventWithType(mContext, "2022_record_tips", "统计用户使用提词器，图片功能使用次数，选择图片并点击完成按钮，次数+1");
                if (selectedImages.size() == 0) {
                    ToastUtil.showString(getString(R.string.toast_choose_image));
                    return;
                }
                // Passes the same act_content and video_path keys that newInstance uses.
                Intent intent = new Intent(mContext, RecordImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("act_content", (Serializable) selectedImages);
                bundle.putString("video_path", videoPath);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                // In edit mode the picks also go out as event 86 to the non-edit instance, and the
                // host activity closes after starting the next screen.
                if(isEditMode) {
                    EventMessage eventMessage = new EventMessage(86);
                    eventMessage.setAddImages(selectedImages);
                    EventBus.getDefault().post(eventMessage);
                    getActivity().finish();
                }
                break;

            case R.id.image_folder_name:
                if (dataLoaded)
                    folderList.setVisibility(View.GONE == folderList.getVisibility() ? View.VISIBLE : View.GONE);
                else
                    ToastUtil.showString(getString(R.string.toast_image_loading));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventMessage messageEvent) {
        switch (messageEvent.getEventType()) {
            case 62:
                // Event 62 reloads all images in either mode.
                loadAllImages();// 重新加载图片列表
                break;

            case 86:
                // An edit-mode instance ignores event 86, which is the event it posts itself.
                if (isEditMode)
                    return;
                List<ImageInfo> addImages = messageEvent.getAddImages();
                // Guards against events arriving before init has created the list and its adapter.
                if (selectedImages == null || selectedImageAdapter == null)
                    return;
                selectedImages.clear();
                selectedImages.addAll(addImages);
                selectedImageAdapter.notifyDataSetChanged();

                int selectedIndex = this.selectedFolderIndex;
                if (selectedIndex == -1) {
                    selectedIndex = 0;
                }
                // Without this check, get(0) would throw when no folders were found.
                if (folders.isEmpty())
                    break;
                ImageFolder folder = (ImageFolder) folders.get(selectedIndex);
                List dirImages = folder.getDirImages();
                // A folder with no loaded images is queried in the background. Otherwise its
                // images are re-marked from the new selection right away.
                if (dirImages.size() == 0) {
                    // 加载图片列表
                    loadDirImages(folder.getDir());
                } else {
                    // 更新当前目录下的图片列表
                    showImages(dirImages);
                }

                break;
        }
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        super.onDestroy();
    }

    @Override
    public final void showLoadingDialog(String text) {
        // The text argument is ignored; only the status layout changes.
        loadStatusLayout.setLayoutStatus(3);
    }

    @Override
    public final void hideLoadingDialog() {
        // Hides the whole status layout instead of changing its status.
        loadStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showToast(String msg) {

    }


    @Override
    public final LifecycleTransformer bindLifecycle() {
        // RxJava streams composed with this transformer are disposed when the fragment pauses.
        return this.bindUntilEvent(FragmentEvent.PAUSE);
    }
}
