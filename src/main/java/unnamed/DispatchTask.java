/*
 * Runs one of several background jobs, chosen by mode, as an AsyncTask whose target object
 * supplies the input and receives the result. doInBackground sends mode to a private worker that
 * returns a path, text or list. onPreExecute and onPostExecute run on the main thread and, for
 * each mode, cast target to one fixed type before showing loading states or applying the result.
 * Passing a target of the wrong type for its mode therefore fails only when a callback casts it.
 * Modes 0, 3, 4 and 5 each give a bean's audio path and a timestamped .wav destination in the edit
 * temp directory to AudioPathUtils.moveFile, then return the destination's absolute path.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.bean.media.VideoInfo;
import com.briretra.audiorecord.bean.peddling.PeddlingInfo;
import com.briretra.audiorecord.mvp.presenter.VideoChoosePresenter;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingDetailActivity;
import com.briretra.audiorecord.mvp.ui.fragment.ContactsFragment;
import com.briretra.audiorecord.mvp.ui.fragment.RecentCallFragment;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditSplitFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.briretra.audiorecord.utils.FileManager;
import com.briretra.audiorecord.utils.FileSaveUtils;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.PinyinUtils;
import com.briretra.audiorecord.utils.RandomColorUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.widget.LoadStatusLayout;
import com.briretra.audiorecord.widget.decoration.FloatingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 调度任务（统一AsyncTask异步任务处理类）
 *
 * <p>用于处理不同类型的异步后台任务，包括音频处理、文件操作、UI数据加载等</p>
 *
 * <p>支持的任务类型（通过mode参数区分）：</p>
 * <ul>
 *   <li>COPY_AUDIO_FILE_FOR_EDIT - 转存音频文件供音频编辑页使用</li>
 *   <li>READ_TEXT_FILE - 读取提示文本文件</li>
 *   <li>LOAD_CONTACTS - 加载联系人列表</li>
 *   <li>COPY_AUDIO_FILE_FOR_SPLIT - 转存音频文件用于分割</li>
 *   <li>COPY_AUDIO_FILE_FOR_VOICE - 转存音频文件用于声音编辑</li>
 *   <li>COPY_AUDIO_FILE_FOR_MAIN - 转存音频文件（主编辑页使用）</li>
 *   <li>SCAN_VIDEO_FILES - 扫描目录下的文件</li>
 *   <li>LOAD_RECENT_CALLS - 加载最近通话记录</li>
 *   <li>GET_IMAGE_FOLDERS - 获取图片文件夹列表</li>
 *   <li>SCAN_VIDEO_RESOURCES - 扫描视频资源</li>
 *   <li>其他 - 加载本地列表</li>
 * </ul>
 */
public final class DispatchTask extends AsyncTask<Object, Object, Object> {

    /** 任务模式标识 */
    public final int mode;

    /** 任务执行的目标对象 */
    public final Object target;

    /**
     * Mode values for the constructor. Any value outside 0 to 9, such as 10 or -1, reaches the
     * default branches and runs loadLocalList, which needs target to be a List.
     */
    static final int COPY_AUDIO_FILE_FOR_EDIT = 0;
    static final int READ_TEXT_FILE = 1;
    static final int LOAD_CONTACTS = 2;
    static final int COPY_AUDIO_FILE_FOR_SPLIT = 3;
    static final int COPY_AUDIO_FILE_FOR_VOICE = 4;
    static final int COPY_AUDIO_FILE_FOR_MAIN = 5;
    static final int SCAN_VIDEO_FILES = 6;
    static final int LOAD_RECENT_CALLS = 7;
    static final int GET_IMAGE_FOLDERS = 8;
    static final int SCAN_VIDEO_RESOURCES = 9;

    /**
     * Stores target as given, with no type check, so a mismatch with mode surfaces only as a
     * ClassCastException in a later callback.
     */
    public DispatchTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * 后台执行任务
     *
     * @param voids 可变参数（不使用）
     * @return 任务执行结果
     */
    @Override
    public final Object doInBackground(Object[] voids) {
        // The voids argument is never read. Every input comes from target or from singletons.
        switch (mode) {
            case COPY_AUDIO_FILE_FOR_EDIT:
                return copyAudioFileForEdit();

            case READ_TEXT_FILE:
                return readTextFileFromAudioMenu();

            case LOAD_CONTACTS:
                return loadContacts();

            case COPY_AUDIO_FILE_FOR_SPLIT:
                return copyAudioFileForSplit();

            case COPY_AUDIO_FILE_FOR_VOICE:
                return copyAudioFileForVoice();

            case COPY_AUDIO_FILE_FOR_MAIN:
                return copyAudioFileForMain();

            case SCAN_VIDEO_FILES:
                return scanVideoFiles();

            case LOAD_RECENT_CALLS:
                return loadRecentCalls();

            case GET_IMAGE_FOLDERS:
                return getImageFolders();

            case SCAN_VIDEO_RESOURCES:
                return scanVideoResources();

            default:
                return loadLocalList();
        }
    }

    /**
     * 转存音频文件用于编辑
     *
     * <p>将原始音频文件转存到编辑临时目录</p>
     *
     * @return 转存后的临时文件路径
     */
    private String copyAudioFileForEdit() {
        String destDirPath = AudioPathUtils.getEditTempDir();
        // The file name comes from CommonUtils2.appendTimestamp with the .wav suffix.
        // copyAudioFileForMain builds its name directly from currentTimeMillis instead.
        String destFileName = CommonUtils2.appendTimestamp(".wav", new StringBuilder());
        File destFile = new File(destDirPath, destFileName);
        String srcPath = ((AudioEditActivity) target).audioBean.getFilePath();
        // moveFile's result is not checked. The destination path is returned in every case, and
        // onPostExecute stores it as the bean's tranPath.
        AudioPathUtils.moveFile(new File(srcPath), destFile);
        return destFile.getAbsolutePath();
    }

    /**
     * 从音频菜单读取文本文件
     *
     * <p>读取提示文本文件的内容</p>
     *
     * @return 文本内容
     */
    private String readTextFileFromAudioMenu() {
        // Returns whatever readTxtFile gives for the bean's tip path, and onPostExecute passes
        // that value unchanged to the dismiss listener.
        return FileSaveUtils.readTxtFile(((AudioMenuPopWindow) target).audioBean.getTipPath());
    }

    /**
     * 加载联系人列表
     *
     * <p>从系统联系人数据库读取联系人信息</p>
     *
     * @return 联系人列表
     */
    private Object loadContacts() {
        // The helper's list is cleared before the query, so a failed query leaves it empty rather
        // than stale. The fragment's list, which the adapter reads, is refilled in onPostExecute.
        ContactsFragment fragment = (ContactsFragment) target;
        String[] projection = ContactsHelper.projection;
        // The list filled and returned below is the helper's own contactList object, so
        // onPostExecute receives that same list and copies its entries into the fragment.
        ContactsHelper helper = ContactsHelperHolder.pending;
        Context context = fragment.mContext;
        // Start time for the duration written to the log in the finally block.
        long startTime = System.currentTimeMillis();
        ArrayList contactList = helper.contactList;
        contactList.clear();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The query has no selection and no sort order, so every phone row is read in provider
            // order. A contact with two numbers produces two rows and therefore two entries.
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, null);
            if (cursor != null) {
                // getColumnIndex gives -1 for a column missing from the projection. The getString
                // call that follows would then throw, and the catch in the loop skips that row.
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex("display_name");
                int phoneIndex = cursor.getColumnIndex("data1");
                int sortNameIndex = cursor.getColumnIndex("data6");
                while (cursor.moveToNext()) {
                    try {
                        String id = cursor.getString(idIndex);
                        String phone = cursor.getString(phoneIndex);
                        String name = cursor.getString(nameIndex);
                        String sortName = cursor.getString(sortNameIndex);
                        // 姓氏拼音首字母，非字母归入 "#"
                        String letter = String.valueOf(PinyinUtils.getSurnamePinyin(name).charAt(0));
                        // letter is one character, so the pattern keeps it only when it is an
                        // ASCII letter, in its original case. For example, "z" stays "z" and "3"
                        // becomes "#".
                        if (!letter.matches("^[a-zA-Z]+$")) {
                            letter = "#";
                        }
                        // The last character of the display name, e.g. "Alice" gives "e". An empty
                        // name throws here; that row is skipped and the scan continues.
                        contactList.add(new ContactsInfo(id, letter, name, phone, sortName, name.substring(name.length() - 1)));
                    } catch (Exception e) {
                        // Only this row is lost; the loop continues with the next cursor row.
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // A failure in the query or in moving the cursor ends the scan, and rows already added
            // stay in the list.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The log is written only when a cursor exists. getCount is the total number of
                // rows, including rows that were skipped.
                Log.d("ContactHelper", "获取所有联系人耗时: "
                        + (System.currentTimeMillis() - startTime)
                        + "，共计：" + cursor.getCount());
                cursor.close();
            }
        }
        // Never null. The list may be empty or hold only the rows read before a failure.
        return contactList;
    }

    /**
     * 转存音频文件用于分割
     *
     * <p>将音频文件转存到编辑临时目录，用于分割操作</p>
     *
     * @return 转存后的临时文件路径
     */
    private String copyAudioFileForSplit() {
        String destDirPath = AudioPathUtils.getEditTempDir();
        String destFileName = CommonUtils2.appendTimestamp(".wav", new StringBuilder());
        File destFile = new File(destDirPath, destFileName);
        // Same steps as copyAudioFileForEdit, but the source path comes from the
        // EditSplitFragment's bean.
        String srcPath = ((EditSplitFragment) target).audioBean.getFilePath();
        AudioPathUtils.moveFile(new File(srcPath), destFile);
        return destFile.getAbsolutePath();
    }

    /**
     * 转存音频文件用于声音编辑
     *
     * <p>将音频文件转存到编辑临时目录</p>
     *
     * @return 转存后的临时文件路径
     */
    private String copyAudioFileForVoice() {
        String destDirPath = AudioPathUtils.getEditTempDir();
        String destFileName = CommonUtils2.appendTimestamp(".wav", new StringBuilder());
        File destFile = new File(destDirPath, destFileName);
        // Same steps again, with the source path taken from the EditVoiceFragment's bean.
        String srcPath = ((EditVoiceFragment) target).audioBean.getFilePath();
        AudioPathUtils.moveFile(new File(srcPath), destFile);
        return destFile.getAbsolutePath();
    }

    /**
     * 转存音频文件（主编辑页使用）
     *
     * <p>将音频文件转存到编辑临时目录</p>
     *
     * @return 转存后的临时文件路径
     */
    private String copyAudioFileForMain() {
        String destDirPath = AudioPathUtils.getEditTempDir();
        // The name is the millisecond count plus the suffix, so a clock value of 12345 gives
        // "12345.wav". Two calls within the same millisecond produce the same name.
        String destFileName = System.currentTimeMillis() + ".wav";
        File destFile = new File(destDirPath, destFileName);
        String srcPath = ((MainEditActivity) target).audioBean.getFilePath();
        AudioPathUtils.moveFile(new File(srcPath), destFile);
        return destFile.getAbsolutePath();
    }

    /**
     * 扫描目录下的文件
     *
     * <p>扫描指定目录下的所有文件并生成信息列表</p>
     *
     * @return 文件信息列表
     */
    private Object scanVideoFiles() {
        List<PeddlingInfo> videoList = new ArrayList<>();
        PeddlingDetailActivity activity = (PeddlingDetailActivity) target;
        ArrayList<File> videoFiles = FileListUtil.listFiles(activity.videoPath, null);
        // This check only skips the loop, so an empty directory still returns an empty list rather
        // than null.
        if (videoFiles.size() > 0) {
            for (File videoFile : videoFiles) {
                String filePath = videoFile.getAbsolutePath();
                long fileSize = videoFile.length();
                long duration = MediaPlayerWrapper.probeDuration(filePath);
                // 时长至少1秒
                if (duration < 1000L) {
                    duration = 1000L;
                }
                PeddlingInfo videoInfo = new PeddlingInfo();
                videoInfo.setTime(videoFile.lastModified());
                videoInfo.setName(AudioPathUtils.getFileBaseName(filePath));
                // dirPath is taken from the activity's videoPath for every entry, not from each
                // file's own path.
                videoInfo.setDirPath(activity.videoPath);
                videoInfo.setFilePath(filePath);
                videoInfo.setSize(fileSize);
                videoInfo.setFormat(AudioPathUtils.getFileExtension(filePath));
                videoInfo.setDuration(duration);
                videoList.add(videoInfo);
            }
        }
        return videoList;
    }

    /**
     * 加载最近通话记录
     *
     * <p>从数据库读取最近通话记录，并去重统计</p>
     *
     * @return 最近通话记录列表
     */
    private Object loadRecentCalls() {
        RecentCallFragment fragment = (RecentCallFragment) target;
        List<ContactsInfo> recentCalls = LitePalUtils.getInstance().loadRecentCallList();
        if (recentCalls != null && recentCalls.size() > 0) {
            HashMap<String, ContactsInfo> callMap = new HashMap<>();
            for (ContactsInfo contact : recentCalls) {
                String phone = contact.getPhone();
                // 判重
                if (callMap.containsKey(phone)) {
                    contact.setCount(callMap.get(phone).getCount() + 1);
                }
                callMap.put(phone, contact);
            }
            // 获取所有数据
            Collection<ContactsInfo> allCalls = callMap.values();
            // The deduplicated records are appended to the fragment's list, which is not cleared
            // here.
            fragment.callList.addAll(new ArrayList<>(allCalls));
            Collections.sort(fragment.callList, new SortComparator(8));
        }
        // This loop also runs when no records were loaded, covering whatever callList already
        // holds.
        List<Integer> colorList = RandomColorUtil.getInstance().getColorList();
        for (ContactsInfo contact : (ArrayList<ContactsInfo>) fragment.callList) {
            // A contact whose photo value is not in the palette gets a new background colour,
            // while a contact that already has a palette colour keeps it.
            if (!colorList.contains(contact.getPhoto())) {
                contact.setPhoto(RandomColorUtil.getInstance().getColorBg());
            }
        }
        // The fragment's list itself is returned, filled on the background thread. onPostExecute
        // only refreshes views from it.
        return fragment.callList;
    }

    /**
     * 获取图片文件夹列表
     *
     * @return 图片文件夹列表
     */
    private Object getImageFolders() {
        return FileManager.getInstance().getImageFolders();
    }

    /**
     * 扫描视频资源
     *
     * <p>扫描视频文件资源，并过滤无效文件</p>
     *
     * @return 有效视频资源列表
     */
    private Object scanVideoResources() {
        List<VideoInfo> resultList = new ArrayList<>();
        List<VideoInfo> invalidList = new ArrayList<>();
        LogUtil.e("音频提取：doInBackground");
        List<VideoInfo> videoList = FileManager.getInstance().getVideos();
        for (VideoInfo video : videoList) {
            // A video is dropped when its size or its duration is 0. For example, size 2048 with
            // duration 0 is removed.
            if (video.getSize() == 0L || video.getDuration() == 0L) {
                // 过滤无效文件
                invalidList.add(video);
            }
        }
        // 过滤掉
        videoList.removeAll(invalidList);
        resultList.addAll(videoList);
        return resultList;
    }

    /**
     * 加载本地列表
     *
     * @return 本地列表
     */
    private Object loadLocalList() {
        List localList = (List) target;
        // target must be a List in this mode. onPostExecute keeps the result only when it is
        // non-empty.
        return CompareListUtils.getInstance().loadLocalList(localList);
    }

    /**
     * 主线程执行完成回调
     *
     * @param result 任务执行结果
     */
    @Override
    public final void onPostExecute(Object result) {
        // Runs on the main thread. Each case casts target to the same type its background worker
        // used.
        switch (mode) {
            case COPY_AUDIO_FILE_FOR_EDIT:
                super.onPostExecute(result);
                AudioEditActivity audioEditActivity = (AudioEditActivity) target;
                audioEditActivity.dismissDialog();
                // The dialog is closed first, then the new path is stored on the bean before the
                // two setup calls that follow.
                audioEditActivity.audioBean.setTranPath(((String) result));
                audioEditActivity.setupWaveLayout();
                audioEditActivity.setupToolbarAndTools();
                break;

            case READ_TEXT_FILE:
                super.onPostExecute(result);
                AudioMenuPopWindow menuPopWindow = (AudioMenuPopWindow) target;
                // When no listener is set, the loaded text is dropped.
                if (menuPopWindow.dismissListener != null) {
                    menuPopWindow.dismissListener.onTipTextLoaded(((String) result));
                }
                break;

            case LOAD_CONTACTS:
                List<ContactsInfo> contactList = (List<ContactsInfo>) result;
                super.onPostExecute(contactList);
                ContactsFragment contactsFragment = (ContactsFragment) target;
                // This flag is cleared on every completion, whether or not any contacts were
                // found.
                contactsFragment.clearCacheOnDestroy = false;
                ArrayList contacts = contactsFragment.contacts;
                // Refilled here, on the main thread, where the adapter reads the list.
                contacts.clear();
                // A null result leaves the fragment list empty after the clear.
                if (contactList != null) contacts.addAll(contactList);
                if (contactList == null || contactList.size() <= 0) {
                    // For a null or empty result, only the status layout changes: the index, the
                    // cache and the adapter are not touched.
                    contactsFragment.loadStatusLayout.setLayoutStatus(1);
                } else {
                    // 排序
                    Collections.sort(contacts, new SortComparator(3));
                    // 加载索引
                    FloatingItemDecoration floatingItemDecoration = contactsFragment.itemDecoration;
                    HashMap letterIndexMap = contactsFragment.buildLetterIndex(contacts);
                    // titles is cleared before being refilled, so letters from an earlier load do
                    // not remain.
                    floatingItemDecoration.titles.clear();
                    floatingItemDecoration.titles.putAll(letterIndexMap);
                    // GONE hides the status layout once data is present.
                    contactsFragment.loadStatusLayout.setVisibility(View.GONE);
                    // The cache holds the same list object as contacts, not a copy, so later
                    // changes to contacts also appear in the cache.
                    AppConfigHolder.defaultConfig.contactsCache = contacts;
                    // The keyword is reset to empty before the full refresh that follows.
                    contactsFragment.contactAdapter.keyword = "";
                    contactsFragment.contactAdapter.notifyDataSetChanged();
                }
                break;

            case COPY_AUDIO_FILE_FOR_SPLIT:
                super.onPostExecute(result);
                EditSplitFragment splitFragment = (EditSplitFragment) target;
                splitFragment.dismissDialog();
                splitFragment.audioBean.setTranPath(((String) result));
                // Same order as the edit activity: close the dialog, store the path, then build
                // this fragment's split layout.
                splitFragment.setupSplitLayout();
                break;

            case COPY_AUDIO_FILE_FOR_VOICE:
                super.onPostExecute(result);
                EditVoiceFragment voiceFragment = (EditVoiceFragment) target;
                voiceFragment.dismissDialog();
                voiceFragment.audioBean.setTranPath(((String) result));
                // After the path is stored, the voice fragment starts its edit dialog instead of a
                // layout.
                voiceFragment.initEditDialog();
                break;

            case COPY_AUDIO_FILE_FOR_MAIN:
                String tranPath = (String) result;
                super.onPostExecute(tranPath);
                MainEditActivity mainEditActivity = (MainEditActivity) target;
                mainEditActivity.dismissDialog();
                mainEditActivity.audioBean.setTranPath(tranPath);
                // In this mode the tool fragment is shown before the wave layout is set up.
                mainEditActivity.showToolFragment();
                mainEditActivity.setupWaveLayout();
                break;

            case SCAN_VIDEO_FILES:
                List<PeddlingInfo> videoList = (List<PeddlingInfo>) result;
                super.onPostExecute(videoList);
                PeddlingDetailActivity peddlingDetailActivity = (PeddlingDetailActivity) target;
                LoadStatusLayout loadStatusLayout = peddlingDetailActivity.loadStatusLayout;
                // Without a status layout, nothing in this case runs and the list is not filled.
                if (loadStatusLayout != null) {
                    loadStatusLayout.setVisibility(View.GONE);
                    if (videoList != null && videoList.size() > 0) {
                        // For each name in itemList, in order, every scanned video with exactly
                        // that name is appended to cacheList, so cacheList follows itemList's
                        // order. cacheList is not cleared first.
                        for (String recordPath : peddlingDetailActivity.itemList) {
                            for (PeddlingInfo videoInfo : videoList) {
                                if (recordPath.equals(videoInfo.getName())) {
                                    peddlingDetailActivity.cacheList.add(videoInfo);
                                }
                            }
                        }
                        // 重新排序
                        if (peddlingDetailActivity.cacheList.size() == 5) {
                            videoList.removeAll(peddlingDetailActivity.cacheList);
                            peddlingDetailActivity.cacheList.addAll(videoList);
                            // videoList now refers to cacheList itself, so the adapter is handed
                            // that same list object.
                            videoList = peddlingDetailActivity.cacheList;
                        } else {
                            Collections.sort(videoList);
                        }
                        peddlingDetailActivity.peddlingInfos.clear();
                        peddlingDetailActivity.adapter.notifyDataSetChanged();   // the list forgets the cleared rows
                        peddlingDetailActivity.adapter.addData(videoList);
                        // The first row's path and duration are shown only when peddlingInfos
                        // holds rows after addData.
                        if (peddlingDetailActivity.peddlingInfos.size() > 0) {
                            PeddlingInfo firstVideo = peddlingDetailActivity.peddlingInfos.get(0);
                            peddlingDetailActivity.currentFilePath = firstVideo.getFilePath();
                            peddlingDetailActivity.totalTimeText.setText(TimeUtils.toTime(firstVideo.getDuration()));
                        }
                    }
                }
                break;

            case LOAD_RECENT_CALLS:
                List<ContactsInfo> callList = (List<ContactsInfo>) result;
                RecentCallFragment recentCallFragment = (RecentCallFragment) target;
                super.onPostExecute(callList);
                // A non-empty list hides the status layout and refreshes the adapter, while a null
                // or empty list shows status 1. The null checks allow the fragment's views to be
                // absent.
                if (callList != null && callList.size() > 0) {
                    if (recentCallFragment.loadStatusLayout != null) {
                        recentCallFragment.loadStatusLayout.setVisibility(View.GONE);
                    }
                    RecyclerView.Adapter adapter = recentCallFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    LoadStatusLayout layout = recentCallFragment.loadStatusLayout;
                    if (layout != null) {
                        layout.setLayoutStatus(1);
                    }
                }
                break;

            case GET_IMAGE_FOLDERS:
                super.onPostExecute(result);
                List imageFolders = (List) result;
                // imageFolders is assumed non-null. An empty list calls showMessage with an empty
                // string instead of onComplete.
                if (imageFolders.size() > 0) {
                    ((ActionDispatcher2) target).onComplete(imageFolders);
                } else {
                    ((ActionDispatcher2) target).showMessage("");
                }
                break;

            case SCAN_VIDEO_RESOURCES:
                super.onPostExecute(result);
                ((ActionDispatcher2) target).onComplete(((List<VideoInfo>) result));
                break;

            default:
                super.onPostExecute(result);
                List localList = (List) result;
                // Only a non-empty result replaces defaultConfig.localList, so a null or empty one
                // keeps the previous value.
                if (localList != null && localList.size() > 0) {
                    AppConfigHolder.defaultConfig.localList = localList;
                }
                LogUtil.e("文件读取时间2：" + TimeUtils.getNowString());
                break;
        }
    }

    /**
     * 主线程预执行回调
     *
     * <p>在任务开始前执行，用于显示加载状态</p>
     */
    @Override
    public void onPreExecute() {
        // Runs on the main thread before doInBackground. Modes that are not listed here show no
        // loading state.
        switch (mode) {
            case LOAD_CONTACTS:
                super.onPreExecute();
                ((ContactsFragment) target).loadStatusLayout.setLayoutStatus(3);
                break;

            case LOAD_RECENT_CALLS:
                super.onPreExecute();
                // The recent-call fragment may have no status layout yet, so it is null-checked;
                // the contacts case has no such check.
                LoadStatusLayout layout = ((RecentCallFragment) target).loadStatusLayout;
                if (layout != null) {
                    layout.setLayoutStatus(3);
                }
                break;

            case SCAN_VIDEO_RESOURCES:
                super.onPreExecute();
                // target must be an ActionDispatcher2 whose own target is a VideoChoosePresenter.
                // The loading dialog appears only while the presenter has a view.
                VideoChoosePresenter presenter = (VideoChoosePresenter) ((ActionDispatcher2) target).target;
                if (presenter.getView() != null) {
                    ((ContractView) presenter.getView()).showLoadingDialog("");
                }
                break;

            default:
                super.onPreExecute();
                break;
        }
    }
}
