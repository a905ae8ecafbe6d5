/*
 * Fetches material catalog data from the cloud (menus, columns, column contents, content details
 * and download URLs) and downloads material files, all through static methods. Each request method
 * fills a request event, wraps the caller's CloudCallBackListener in a callback object, usually
 * keeps the request in a static field, starts the asynchronous call and passes the returned status
 * to dealRequestState, which reports only non-zero statuses. downloadResource checks the URL and
 * file id, picks a target directory and starts a download into the cache directory, while
 * dealWithFile checks a downloaded file against its SHA-256 checksum, decrypts it when a key is
 * present and reports the outcome. isUpdateFailed compares local and cloud update times and
 * requests a fresh download URL for each changed item. Every caller shares the static state: isUI,
 * the stored requests and downloadList.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.network.download.DownloadUtil;
import com.huawei.hms.audioeditor.common.network.http.ability.component.encrypt.SHA256Encrypter;
import com.huawei.hms.audioeditor.common.store.sp.SPManager;
import com.huawei.hms.audioeditor.common.utils.SignatureUtils;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columncontent.ColumnContentListReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist.ColumnListReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail.ContentDetailReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl.DownLoadUrlEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl.DownLoadUrlReq;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu.MaterialMenuEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu.MaterialMenuReq;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutColumnEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutContentDetailsEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutContentEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.DataConvert;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.MiscHelpers;

@KeepOriginal
public class MaterialsCloudDataManager {
    private static final long DEFAULT_TIME = -1;
    private static final String FILE_NAME = "MaterialsUpdateTime";
    private static final int MAX_REQ_COUNT = 2;
    public static final String SOUND_EFFECT = "sound_effect";
    public static final String SOUND_SECTION = "sound_section";
    private static final String TAG = "MCloudDataManager";
    /**
     * Set through setUI; on the missing-id path of getDownLoadUrlById it picks "base" or "file" as
     * the analytics interface type.
     */
    static boolean isUI;
    /**
     * Each request method overwrites its field with the newest request, and the static reference
     * keeps that request object reachable until the next call replaces it.
     */
    static ColumnContentListReq columnContentListReq;
    static ColumnListReq columnListReq;
    static ContentDetailReq contentDetailReq;
    static MaterialMenuReq materialMenuReq;
    static final SPManager SP = SPManager.get(FILE_NAME);
    /**
     * Every downloadResource call adds one entry, and only cancelDownloadTasks removes entries.
     */
    private static List<DownloadUtil> downloadList = new ArrayList();

    /**
     * destroyDownLoadTask is static, so it runs once for each non-null tracked entry rather than
     * on that entry: three tracked downloads give three calls. The list is then emptied.
     */
    public static void cancelDownloadTasks() {
        Iterator<DownloadUtil> it = downloadList.iterator();
        while (it.hasNext()) {
            if (it.next() != null) {
                DownloadUtil.destroyDownLoadTask();
            }
        }
        downloadList.clear();
    }

    /**
     * Status 0 means the request started, and nothing is reported; 9 is passed on as a permission
     * error with code 9; any other status becomes "inner failed" with code -1, so status 5 reports
     * -1.
     */
    private static void dealRequestState(int i, CloudCallBackListener cloudCallBackListener) {
        switch (i) {
            case 0:
                break;
            case 9:
                SdkUtils.notifyError("app has no necessary permission", 9, cloudCallBackListener);
                break;
            default:
                SdkUtils.notifyError("inner failed", -1, cloudCallBackListener);
                break;
        }
    }

    /**
     * Calls the listener once on every path that does not throw. A missing checksum fails with 18
     * and leaves the file alone; a mismatch deletes the file and fails with 18; a decryption
     * failure deletes the file and fails with 2. Otherwise the success callback gets the decrypted
     * file or, when there is no key, the downloaded one. Exceptions from hashing or path
     * resolution propagate to the caller.
     */
    static void dealWithFile(File file, String targetDir, String suffix, MaterialsDownloadResourceEvent materialsDownloadResourceEvent, MaterialsDownloadListener materialsDownloadListener) throws Exception {
        SmartLog.d(TAG, "dealWithFile");
        if (TextUtils.isEmpty(materialsDownloadResourceEvent.getCheckSum())) {
            SmartLog.e(TAG, materialsDownloadResourceEvent.getContentId() + " failed to verify data integrity, hash missed.");
            materialsDownloadListener.onDownloadFailed(new MaterialsException("failed to verify data integrity, hash missed.", 18));
            return;
        }
        String fileSignature = SignatureUtils.getFileSignature(file, SignatureUtils.TypeEnum.SHA256);
        SmartLog.d("download", "contentHash : " + fileSignature);
        // Plain String.equals, so the stored checksum must match the text that getFileSignature
        // returns exactly, letter case included.
        if (fileSignature.equals(materialsDownloadResourceEvent.getCheckSum())) {
            boolean hasEncryptionKey = !StringUtils.isEmpty(materialsDownloadResourceEvent.getEncryptionKey());
            boolean succeeded = true;
            if (hasEncryptionKey) {
                // The decrypted copy is placed in the downloaded file's directory and named
                // content id plus suffix, so "c1" and ".mp3" give "c1.mp3".
                File decryptedFile = new File(file.getParentFile().getCanonicalPath(), materialsDownloadResourceEvent.getContentId() + suffix);
                if (FileUtil.decryptFile(file, decryptedFile, materialsDownloadResourceEvent.getEncryptionKey())) {
                    // The encrypted file is deleted and the decrypted one is the file that gets
                    // reported.
                    SmartLog.i(TAG, "Delete File :" + file.delete());
                    file = decryptedFile;
                } else {
                    materialsDownloadListener.onDownloadFailed(new MaterialsException("decryption failed.", 2));
                    SmartLog.e(TAG, "decryption failed.");
                    SmartLog.d(TAG, "Delete File :" + file.delete());
                    succeeded = false;
                }
            }
            if (succeeded) {
                materialsDownloadListener.onDownloadSuccess(file);
            }
            return;
        }
        SmartLog.d(TAG, "Delete File :" + file.delete());
        materialsDownloadListener.onDownloadFailed(new MaterialsException("failed to verify data integrity.", 18));
        SmartLog.e(TAG, " failed to verify data integrity.");
    }

    public static void downloadResource(MaterialsDownloadResourceEvent materialsDownloadResourceEvent, MaterialsDownloadListener materialsDownloadListener) {
        String targetDir;
        if (TextUtils.isEmpty(materialsDownloadResourceEvent.getUrl()) || !verifyUrl(materialsDownloadResourceEvent.getUrl())) {
            SmartLog.e(TAG, "url is illegal.");
            materialsDownloadListener.onDownloadFailed(new MaterialsException("url is illegal", 2002));
            return;
        }
        HashMap<Integer, String> typeFileMap = DataConvert.getTypeFileMap();
        // The base directory joins, in this order, the files directory, a separator, the
        // application tag, then "content" and a separator, with no other separator added.
        String str = materialsDownloadResourceEvent.getContext().getFilesDir().toString() + File.separator + HAEApplication.getInstance().getTag() + SdkUtils.newStringBuilder("content").append(File.separator).toString();
        // A content type with no entry, or an empty entry, in the type map goes under "default".
        if (TextUtils.isEmpty(typeFileMap.get(Integer.valueOf(materialsDownloadResourceEvent.getContentType())))) {
            targetDir = str + "default";
        } else {
            targetDir = str + typeFileMap.get(Integer.valueOf(materialsDownloadResourceEvent.getContentType()));
        }
        // A non-empty download directory on the event overrides the computed one.
        if (!TextUtils.isEmpty(materialsDownloadResourceEvent.getDownloadDir())) {
            targetDir = materialsDownloadResourceEvent.getDownloadDir();
        }
        // Suffix keeps the dot: fileId "a.mp3" gives suffix ".mp3" and extension "mp3". A fileId
        // without '.' is rejected with 2002 before any download starts.
        if (materialsDownloadResourceEvent.getFileId().lastIndexOf(".") < 0) {
            SmartLog.e(TAG, "file id is illegal.");
            materialsDownloadListener.onDownloadFailed(new MaterialsException("file id is illegal", 2002));
            return;
        }
        String suffix = materialsDownloadResourceEvent.getFileId().substring(materialsDownloadResourceEvent.getFileId().lastIndexOf("."));
        String extension = suffix.substring(1);
        DownloadUtil downloadUtil = new DownloadUtil();
        // Registered before the download starts so that cancelDownloadTasks counts it.
        downloadList.add(downloadUtil);
        String path = materialsDownloadResourceEvent.getContext().getCacheDir().getPath();
        // The file is written to the cache directory as content id plus suffix; onMarkerUp
        // receives the target directory, suffix and extension for later handling.
        DownloadUtil.download(materialsDownloadResourceEvent.getContext(), materialsDownloadResourceEvent.getUrl(), path, materialsDownloadResourceEvent.getContentId() + suffix, new onMarkerUp(materialsDownloadListener, targetDir, materialsDownloadResourceEvent, suffix, extension));
    }

    public static void getColumnsByFatherColumnId(MaterialsCutColumnEvent materialsCutColumnEvent, CloudCallBackListener cloudCallBackListener) {
        SmartLog.d(TAG, "getColumnsByFatherColumnId");
        ColumnListEvent columnListEvent = new ColumnListEvent();
        columnListEvent.setMaterialMenuId(materialsCutColumnEvent.getMaterialMenuId());
        // These arrays let the callback change the counters and the flag in place and keep the new
        // values across its calls. The sign is SHA256Encrypter's result on the event's string
        // form, computed before the request starts.
        int[] reqCounts = {0, 0};
        String sign = SHA256Encrypter.getInstance().encrypt(columnListEvent.toString());
        boolean[] flags = {false};
        ColumnListReq newRequest = new ColumnListReq(new onCheckoutResult(reqCounts, cloudCallBackListener, columnListEvent, sign, flags));
        columnListReq = newRequest;
        dealRequestState(newRequest.columnListReqAsync(columnListEvent), cloudCallBackListener);
    }

    public static void getDownLoadUrlById(MaterialsDownLoadEvent materialsDownLoadEvent, CloudCallBackListener cloudCallBackListener) {
        SmartLog.d(TAG, "getDownLoadUrlById");
        // The analytics record starts with action type 1 and the current time as start and
        // timestamp; on the missing-id path it is closed and posted at once, otherwise it is
        // handed to DownloadUrlCallback.
        EventMaterialInfo eventMaterialInfo = new EventMaterialInfo();
        long currentTimeMillis = System.currentTimeMillis();
        eventMaterialInfo.setActionType(1);
        eventMaterialInfo.setStartTime(currentTimeMillis);
        eventMaterialInfo.setTimeStamp(currentTimeMillis);
        eventMaterialInfo.setMaterialType(materialsDownLoadEvent.getMaterialType());
        // TextUtils.isEmpty catches both null and empty ids; the error reaches the listener with
        // code 2002 and no request is sent.
        if (TextUtils.isEmpty(materialsDownLoadEvent.getMaterialsId())) {
            SmartLog.e(TAG, "material id is null");
            cloudCallBackListener.onError(new MaterialsException("material id is null", 2002));
            eventMaterialInfo.setEndTime(System.currentTimeMillis());
            eventMaterialInfo.setInterfaceType(isUI ? "base" : "file");
            HianalyticsEventMaterial.postEvent(eventMaterialInfo, false);
            return;
        }
        DownLoadUrlEvent downLoadUrlEvent = new DownLoadUrlEvent();
        downLoadUrlEvent.setId(materialsDownLoadEvent.getMaterialsId());
        downLoadUrlEvent.setTargetId(HAEApplication.getInstance().getLicenseId());
        downLoadUrlEvent.setDataFrom(1003);
        // Unlike the other request methods, this one does not store its request in a static field.
        dealRequestState(new DownLoadUrlReq(new DownloadUrlCallback(cloudCallBackListener, eventMaterialInfo)).downloadUrlReqAsync(downLoadUrlEvent), cloudCallBackListener);
    }

    public static void getFatherId(CloudCallBackListener cloudCallBackListener) {
        SmartLog.d(TAG, "getFatherId");
        MaterialMenuEvent materialMenuEvent = new MaterialMenuEvent();
        int[] reqCounts = {0, 0};
        // The menu request carries no sign, unlike the column and detail requests.
        MaterialMenuReq newRequest = new MaterialMenuReq(new ChannelUtil(reqCounts, cloudCallBackListener, materialMenuEvent));
        materialMenuReq = newRequest;
        dealRequestState(newRequest.reqAsync(materialMenuEvent), cloudCallBackListener);
    }

    public static void getMaterialsByColumnId(MaterialsCutContentEvent materialsCutContentEvent, CloudCallBackListener cloudCallBackListener) {
        SmartLog.d(TAG, "getMaterialsByColumnId");
        ColumnContentListEvent columnContentListEvent = new ColumnContentListEvent();
        columnContentListEvent.setColumnId(materialsCutContentEvent.getColumnId());
        columnContentListEvent.setMaterialMenuId(materialsCutContentEvent.getMaterialMenuId());
        columnContentListEvent.setKeyword(materialsCutContentEvent.getKeyword());
        columnContentListEvent.setDataFrom(1003);
        // Column contents are requested without cache, while getMaterialsById asks for cache.
        columnContentListEvent.setNeedCache(false);
        columnContentListEvent.setOffset(materialsCutContentEvent.getOffset());
        columnContentListEvent.setCount(materialsCutContentEvent.getCount());
        int[] reqCounts = {0, 0};
        ColumnContentListReq newRequest = new ColumnContentListReq(new ColumnContentCallback(reqCounts, cloudCallBackListener, columnContentListEvent));
        columnContentListReq = newRequest;
        dealRequestState(newRequest.columnContentReqAsync(columnContentListEvent), cloudCallBackListener);
    }

    public static void getMaterialsById(MaterialsCutContentDetailsEvent materialsCutContentDetailsEvent, CloudCallBackListener cloudCallBackListener) {
        SmartLog.d(TAG, "getMaterialsById");
        // A null or empty id list fails with 2002 before any request is built.
        if (materialsCutContentDetailsEvent.getMaterialsId() == null || materialsCutContentDetailsEvent.getMaterialsId().size() <= 0) {
            SmartLog.e(TAG, "materials id is null");
            cloudCallBackListener.onError(new MaterialsException("materials id is null", 2002));
            return;
        }
        ContentDetailEvent contentDetailEvent = new ContentDetailEvent();
        contentDetailEvent.setIdList(materialsCutContentDetailsEvent.getMaterialsId());
        contentDetailEvent.setDataFrom(1003);
        contentDetailEvent.setNeedCache(true);
        // The second counter starts at 1 here, while the other requests start both counters at 0.
        int[] reqCounts = {0, 1};
        String sign = SHA256Encrypter.getInstance().encrypt(contentDetailEvent.toString());
        ContentDetailReq newRequest = new ContentDetailReq(new ContentDetailCallback(reqCounts, cloudCallBackListener, contentDetailEvent, sign));
        contentDetailReq = newRequest;
        dealRequestState(newRequest.columnDetailReqAsync(contentDetailEvent), cloudCallBackListener);
    }

    /**
     * The new URL is stored on the content first because the download event reads it back through
     * getDownloadUrl. The event then copies the type, ids, names, checksum, key and file id from
     * the content and is marked as an update, and DownloadResourceCallback receives the download
     * result along with the local data manager and the content.
     */
    static void initMaterialsDownLoadUrlResp(MaterialsDownLoadUrlResp materialsDownLoadUrlResp, MaterialsCutContent materialsCutContent, MaterialsLocalDataManager materialsLocalDataManager) {
        materialsCutContent.setDownloadUrl(materialsDownLoadUrlResp.getDownloadUrl());
        MaterialsDownloadResourceEvent materialsDownloadResourceEvent = new MaterialsDownloadResourceEvent();
        materialsDownloadResourceEvent.setContentType(materialsCutContent.getType());
        materialsDownloadResourceEvent.setContext(HAEEditorLibraryApplication.getContext());
        materialsDownloadResourceEvent.setUrl(materialsCutContent.getDownloadUrl());
        materialsDownloadResourceEvent.setContentId(materialsCutContent.getContentId());
        materialsDownloadResourceEvent.setCategoryId(materialsCutContent.getCategoryId());
        materialsDownloadResourceEvent.setCategoryName(materialsCutContent.getCategoryName());
        materialsDownloadResourceEvent.setContentName(materialsCutContent.getContentName());
        materialsDownloadResourceEvent.setCheckSum(materialsCutContent.getFileCheckSum());
        materialsDownloadResourceEvent.setEncryptionKey(materialsCutContent.getEncryptionKey());
        materialsDownloadResourceEvent.setFileId(materialsCutContent.getFileId());
        materialsDownloadResourceEvent.setUpdate(true);
        downloadResource(materialsDownloadResourceEvent, new DownloadResourceCallback(materialsLocalDataManager, materialsCutContent));
    }

    /**
     * Returns true at the first null item or empty update time, which stops the loop; update
     * requests already started for earlier items keep running. Each item whose local and cloud
     * times differ, such as "1" against "2", gets a download URL request with a
     * ContentUpdateCallback. An empty list or a full pass returns false.
     */
    static boolean isUpdateFailed(List<MaterialsCutContent> list) {
        // One local data manager serves every lookup and every callback in this pass.
        MaterialsLocalDataManager materialsLocalDataManager = new MaterialsLocalDataManager();
        for (MaterialsCutContent materialsCutContent : list) {
            if (materialsCutContent == null) {
                return true;
            }
            String localUpdateTime = materialsLocalDataManager.queryMaterialsCutContentById(materialsCutContent.getContentId()).getUpdateTime();
            String updateTime = materialsCutContent.getUpdateTime();
            if (TextUtils.isEmpty(localUpdateTime) || TextUtils.isEmpty(updateTime)) {
                return true;
            }
            if (!localUpdateTime.equals(updateTime)) {
                MaterialsDownLoadEvent materialsDownLoadEvent = new MaterialsDownLoadEvent();
                materialsDownLoadEvent.setMaterialsId(materialsCutContent.getContentId());
                getDownLoadUrlById(materialsDownLoadEvent, new ContentUpdateCallback(materialsCutContent, materialsLocalDataManager));
            }
        }
        return false;
    }

    public static void setUI(boolean ui) {
        isUI = ui;
    }

    /**
     * The pattern describes letters, then "://", then characters that are not whitespace, and
     * MiscHelpers.regexMatches checks the string against it.
     */
    public static boolean verifyUrl(String str) {
        return MiscHelpers.regexMatches("[a-zA-z]+://[^\\s]*", str);
    }
}
