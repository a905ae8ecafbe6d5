/*
 * Keeps offline material clips in the local database and on disk. Update maps a
 * MaterialsCutContent onto a MaterialsCutContentBean and inserts or replaces the row, the query
 * methods map beans back, and delete removes a clip's files and then its row. A clip's local path
 * is stored in the bean's unzip-path field, so the local path that updateMaterialsCutContent
 * writes is the local path the queries return. Each public method first checks the weakly held
 * application context and returns false or an empty result when it is gone.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContentType;
import com.huawei.hms.audioeditor.sdk.store.database.DBManager;
import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;
import com.huawei.hms.audioeditor.sdk.store.database.dao.MaterialsCutContentBeanDao;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Materials local data manager
 */
@KeepOriginal
public class MaterialsLocalDataManager {
    /**
     * Tag
     */
    private static final String TAG = "MaterialsLocalManager";

    /**
     * Held weakly so this manager does not keep the context alive; every public method treats a
     * cleared reference like a failure, and deleteProject passes it to FileUtil.delete.
     */
    private WeakReference<Context> mContext;

    /**
     * Constructor
     */
    public MaterialsLocalDataManager() {
        // Captured once; if the application context is later collected, every public call on this
        // instance returns an empty or false result.
        mContext = new WeakReference<>(HAEEditorLibraryApplication.getContext());
    }

    /**
     * queryByCondition deleteProject
     *
     * @param resultList resultList
     */
    private boolean deleteProject(List<MaterialsCutContentBean> resultList) {
        // A null or empty query result means no row had that id, and this is reported as false to
        // deleteMaterialsCutContent.
        if (resultList == null || resultList.size() <= 0) {
            return false;
        }
        // Only the first matching row is handled; the zip archive, the unzipped folder and the
        // preview image are deleted before the row itself.
        String zipPath = resultList.get(0).getLocalZipPath();
        FileUtil.delete(mContext.get(), zipPath);
        String folderPath = resultList.get(0).getLocalUnzipPath();
        FileUtil.delete(mContext.get(), folderPath);
        // For a type 14 clip with content id "abc", the unzip path is
        // <filesDir>/content/aifilter/abc/abc, so this yields
        // <filesDir>/content/aifilter/abc/abc.JPEG, the same image path that saveToLocal stored.
        String localImageUrl = resultList.get(0).getLocalUnzipPath() + "." + "JPEG";
        FileUtil.delete(mContext.get(), localImageUrl);
        // The results of the file deletions are not checked, so true means a row was found and
        // handed to the database delete.
        DBManager.getInstance().delete(resultList.get(0));
        return true;
    }

    /**
     * getIntegers
     *
     * @return List<Integer>
     */
    private List<Integer> getIntegers() {
        //Get MaterialsCutContentType type
        Field[] field = MaterialsCutContentType.class.getDeclaredFields();
        // Builds the legal type codes from the values of every field declared on
        // MaterialsCutContentType, read by reflection; queryMaterialsByType rejects any type not
        // in this list.
        List<Integer> integerList = new ArrayList<>();
        try {
            for (Field f : field) {
                // Field.get ignores its argument for static fields, so this reads each constant's
                // value; a value that is not an Integer throws ClassCastException, which
                // queryMaterialsByType declares.
                int element = (Integer) f.get(f.getName());
                integerList.add(element);
            }
        } catch (IllegalAccessException e) {
            // On an access failure the values gathered so far are returned, so types from the
            // remaining fields are then treated as illegal.
            Log.e(TAG, "inner error." + e.getMessage());
        }
        return integerList;
    }

    /**
     * Save to local.
     *
     * @param cutContent Material clip.
     */
    private void saveToLocal(MaterialsCutContent cutContent) {
        // Only type 14 clips get their paths rewritten; clips of other types keep the local path
        // and preview URL the caller set.
        if (cutContent == null) {
            return;
        }
        if (cutContent.getType() == 14) {
            try {
                // For content id "abc" the local path becomes <filesDir>/content/aifilter/abc/abc
                // and the preview becomes the same path plus ".JPEG"; getCanonicalPath can throw
                // IOException, which the catch below handles.
                String path = AppContext.getContext().getFilesDir()
                        + File.separator + "content"
                        + File.separator + "aifilter"
                        + File.separator + cutContent.getContentId();
                cutContent.setLocalPath(new File(path, cutContent.getContentId()).getCanonicalPath());

                String imagePath = new File(AppContext.getContext().getFilesDir()
                        + File.separator + "content"
                        + File.separator + "aifilter"
                        + File.separator + cutContent.getContentId(), cutContent.getContentId() + "."
                        + "JPEG").getCanonicalPath();
                cutContent.setPreviewImageUrl(imagePath);
            } catch (IOException e) {
                // If the preview path fails after the local path was already set, the clip keeps
                // the new local path and the caller's preview URL, and the update still goes on.
                Log.e(TAG, "setPreviewImageUrl error");
            }
        }
    }

    /**
     * Delete offline cut clips.
     *
     * @param contentId contentId
     * @return True means success, while false means failure.
     */
    public boolean deleteMaterialsCutContent(String contentId) {
        // A null or empty id is rejected before the database is touched.
        if (TextUtils.isEmpty(contentId)) {
            Log.e(TAG, "deleteMaterialsCutContent fail because contentId is empty");
            return false;
        }
        if (mContext == null || mContext.get() == null) {
            return false;
        }
        List<WhereCondition> conditionList = new ArrayList<>();
        conditionList.add(MaterialsCutContentBeanDao.Properties.CONTENT_ID
                .eq(contentId));
        // Matches rows whose content id equals the argument; if several rows match, only the first
        // is deleted.
        List<MaterialsCutContentBean> resultList = DBManager.getInstance()
                .queryByCondition(MaterialsCutContentBean.class, conditionList);
        return deleteProject(resultList);
    }

    /**
     * Query all cut clips.
     *
     * @return The clips.
     */
    public List<MaterialsCutContent> queryAllMaterials() {
        if (mContext == null || mContext.get() == null) {
            return new ArrayList<>();
        }
        List<MaterialsCutContentBean> resultList = DBManager.getInstance().queryAll(
                MaterialsCutContentBean.class);
        List<MaterialsCutContent> cutList = new ArrayList<>();
        // Each row becomes a new MaterialsCutContent; the zip path is not copied, so clips
        // returned here carry no local zip path.
        for (MaterialsCutContentBean bean : resultList) {
            MaterialsCutContent materialsCutContent = new MaterialsCutContent();
            materialsCutContent.setContentId(bean.getContentId());
            materialsCutContent.setContentName(bean.getContentName());
            materialsCutContent.setDuration(bean.getDuration());
            // Like queryMaterialsByType and queryMaterialsCutContentById, this query fills the
            // local path from the unzip path.
            materialsCutContent.setLocalPath(bean.getLocalUnzipPath());
            materialsCutContent.setDownloadUrl(bean.getDownloadUrl());
            materialsCutContent.setPreviewImageUrl(bean.getPreviewUrl());
            Long materialsType = bean.getType();
            // A row with no stored type leaves the clip's type at its default.
            if (materialsType != null) {
                materialsCutContent.setType(materialsType.intValue());
            }
            cutList.add(materialsCutContent);
        }
        return cutList;
    }

    /**
     * Query the clips by type.
     *
     * @param type The type.
     * @return The clip.
     * @throws ClassCastException Class Cast Exception
     */
    public List<MaterialsCutContent> queryMaterialsByType(int type) throws ClassCastException {
        // A type that is not among the MaterialsCutContentType constants yields an empty list
        // rather than an exception.
        if (!getIntegers().contains(type)) {
            Log.e(TAG, "queryMaterialsCutContentById fail because type is illegal");
            return new ArrayList<>();
        }
        if (mContext == null || mContext.get() == null) {
            return new ArrayList<>();
        }
        List<WhereCondition> conditionList = new ArrayList<>();
        conditionList.add(MaterialsCutContentBeanDao.Properties.TYPE
                .eq(type));
        List<MaterialsCutContentBean> resultList = DBManager.getInstance().queryByCondition(
                MaterialsCutContentBean.class, conditionList);
        List<MaterialsCutContent> cutList = new ArrayList<>();
        if (resultList == null || resultList.size() <= 0) {
            return cutList;
        }
        for (MaterialsCutContentBean bean : resultList) {
            MaterialsCutContent cutContent = new MaterialsCutContent();
            cutContent.setContentId(bean.getContentId());
            cutContent.setContentName(bean.getContentName());
            cutContent.setDuration(bean.getDuration());
            cutContent.setLocalPath(bean.getLocalUnzipPath());
            cutContent.setDownloadUrl(bean.getDownloadUrl());
            cutContent.setPreviewImageUrl(bean.getPreviewUrl());
            // Taken from the argument, which equals each row's stored type because of the query
            // condition.
            cutContent.setType(type);
            cutList.add(cutContent);
        }
        return cutList;
    }

    /**
     * Query the clip by id.
     *
     * @param contentId Content id is required.
     * @return The clip.
     * @throws ClassCastException exception
     */
    public MaterialsCutContent queryMaterialsCutContentById(String contentId)
            throws ClassCastException {
        // Callers get an empty MaterialsCutContent, never null, for an empty id, a cleared context
        // or no match, so they must inspect its fields to detect a miss.
        if (TextUtils.isEmpty(contentId)) {
            Log.e(TAG, "queryMaterialsCutContentById fail because contentId is empty");
            return new MaterialsCutContent();
        }
        if (mContext == null || mContext.get() == null) {
            return new MaterialsCutContent();
        }
        List<WhereCondition> conditionList = new ArrayList<>();
        conditionList.add(MaterialsCutContentBeanDao.Properties.CONTENT_ID
                .eq(contentId));
        List<MaterialsCutContentBean> resultList = DBManager.getInstance().queryByCondition(
                MaterialsCutContentBean.class, conditionList);
        MaterialsCutContent cutContent = new MaterialsCutContent();
        if (resultList == null || resultList.size() <= 0) {
            return cutContent;
        }
        // Only the first matching row is read.
        MaterialsCutContentBean bean = resultList.get(0);
        cutContent.setContentId(bean.getContentId());
        cutContent.setContentName(bean.getContentName());
        cutContent.setDuration(bean.getDuration());
        cutContent.setLocalPath(bean.getLocalUnzipPath());
        cutContent.setDownloadUrl(bean.getDownloadUrl());
        cutContent.setPreviewImageUrl(bean.getPreviewUrl());
        Long materialsType = bean.getType();
        if (materialsType != null) {
            cutContent.setType(materialsType.intValue());
        }
        return cutContent;
    }

    /**
     * Update offline clipping.
     *
     * @param cutContent Material clip.
     * @return True means success, while false means failure.
     */
    public boolean updateMaterialsCutContent(MaterialsCutContent cutContent) {
        if (cutContent == null) {
            return false;
        }
        if (mContext == null || mContext.get() == null) {
            return false;
        }
        // Runs first because it may replace the clip's local path and preview URL, and those
        // replaced values are the ones stored below.
        saveToLocal(cutContent);
        MaterialsCutContentBean bean = new MaterialsCutContentBean();
        bean.setContentId(cutContent.getContentId());
        bean.setContentName(cutContent.getContentName());
        bean.setDuration(cutContent.getDuration());
        // The int type is widened to long for the bean, and the query methods narrow it back with
        // intValue.
        bean.setType((long) cutContent.getType());
        bean.setDownloadUrl(cutContent.getDownloadUrl());
        bean.setLocalUnzipPath(cutContent.getLocalPath());
        bean.setLocalZipPath(cutContent.getLocalZipPath());
        bean.setPreviewUrl(cutContent.getPreviewImageUrl());
        // With greenDAO's insertOrReplace, a row with the same key is overwritten rather than
        // duplicated; a returned id of -1 is treated as failure.
        Long id = DBManager.getInstance().insertOrReplace(bean);
        return id != -1L;
    }
}
