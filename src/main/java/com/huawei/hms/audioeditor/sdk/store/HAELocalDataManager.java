/*
 * Keeps draft projects in two places: a JSON file per project holding the full HAEDataProject, and
 * a database row (HaeProjectBean) holding summary fields plus that file's path, reached through
 * the DBManager singleton. Saving writes the file first and then inserts or replaces the row.
 * Reading details looks up the row by id and parses the file it points to. Deleting removes the
 * row and then the file's folder. Every public method except updateProject's null-project path
 * first checks that the weakly held application context is still available, and returns an empty
 * or failure result when it is not.
 */
package com.huawei.hms.audioeditor.sdk.store;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.DraftCallback;
import com.huawei.hms.audioeditor.sdk.FailContent;
import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.store.database.DBManager;
import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.store.database.dao.HaeProjectBeanDao;
import com.huawei.hms.audioeditor.sdk.store.file.bean.project.HAEDataProject;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Manages locally stored draft projects.
 *
 */
@KeepOriginal
public class HAELocalDataManager {
    private static final String TAG = "HVELocalDataManager";

    /**
     * Built once in the constructor with special floating-point serialization enabled, so NaN or
     * infinite values in a project are written out instead of making toJson throw.
     */
    private volatile Gson gson;

    /**
     * Held weakly so this manager does not keep the application context alive; once the reference
     * is cleared, each method returns early.
     */
    private WeakReference<Context> mContext = new WeakReference(HAEEditorLibraryApplication.getContext());

    /**
     * constructor.
     */
    public HAELocalDataManager() {
        gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
    }

    /**
     * deleteProject
     *
     * @param projectId project id
     * @return 0 on success, otherwise an error code
     */
    public int deleteProject(String projectId) {
        if (mContext.get() == null) {
            // 2001 is the same code updateProject reports with the message "context is null".
            return 2001;
        }
        ArrayList<WhereCondition> conditions = new ArrayList<>();
        // Ids are matched exactly, and only the first matching row is deleted.
        conditions.add(HaeProjectBeanDao.Properties.ID.eq(projectId));
        List<HaeProjectBean> beans =
                DBManager.getInstance().queryByCondition(HaeProjectBean.class, conditions);

        if (beans.size() > 0) {
            // first delete database bean
            DBManager.getInstance().delete(beans.get(0));
            // DBManager.delete swallows its failures, so the row is queried again and files are
            // removed only when it is really gone; a null result from a failed query also leaves
            // the files in place.
            List<HaeProjectBean> beans1 =
                    DBManager.getInstance().queryByCondition(HaeProjectBean.class, conditions);
            if (beans1 != null && beans1.size() == 0) {
                // then delete file bean
                String fileFolder = FileUtil.getFileFolder(beans.get(0).getProjectUrl());
                FileUtil.delete(mContext.get(), fileFolder);
            }
            // Returns 0 even when the files were kept because the row survived the delete.
            return 0;
        } else {
            // 9002 matches the "draft project not exist" code used by updateProject.
            return 9002;
        }
    }

    /**
     * query all project.
     *
     * @return all Project list
     */
    public List<HaeProjectBean> queryAllProject() {
        if (mContext.get() == null) {
            return Collections.emptyList();
        }
        // queryAll returns an empty list rather than null if loading fails.
        return DBManager.getInstance().queryAll(HaeProjectBean.class);
    }

    /**
     * queryDataProjectById
     *
     * @param projectId project id
     * @return project data read from the project file, or null
     */
    public HAEDataProject queryDataProjectById(String projectId) {
        if (mContext.get() == null) {
            return null;
        }
        try {
            ArrayList<WhereCondition> conditions = new ArrayList<>();
            conditions.add(HaeProjectBeanDao.Properties.ID.eq(projectId));
            // queryByCondition returns null when the query throws, hence the null check below.
            List<HaeProjectBean> beans = DBManager.getInstance().queryByCondition(HaeProjectBean.class, conditions);
            if (beans != null && beans.size() > 0) {
                HaeProjectBean fileBean = beans.get(0);
                File file = new File(fileBean.getProjectUrl());
                // Reads the JSON that updateProject wrote, at the path stored in the row.
                String jsonString = FileUtil.readByteDateFromTargetFile(file);
                // A parse failure goes to the JsonSyntaxException branch, so the caller gets null,
                // the same result as for an unknown id.
                return new Gson().fromJson(jsonString, HAEDataProject.class);
            }
        } catch (JsonSyntaxException e) {
            SmartLog.i(TAG, "JsonSyntaxException ");
        } catch (IOException e) {
            SmartLog.e(TAG, SdkUtils.newStringBuilder("按条件查询本地数据失败：").append(e.getMessage()).toString());
        }
        return null;
    }


    /**
     * query database by project id
     *
     * @param projectId to get projectBean
     * @return HaeProjectBean
     */
    public HaeProjectBean queryDatabaseById(String projectId) {
        if (mContext.get() == null) {
            return null;
        }
        ArrayList<WhereCondition> conditions = new ArrayList<>();
        conditions.add(HaeProjectBeanDao.Properties.ID.eq(projectId));
        List<HaeProjectBean> beans = DBManager.getInstance().queryByCondition(HaeProjectBean.class, conditions);
        // Null means either no match or a failed query, and callers cannot tell which.
        if (beans != null && beans.size() > 0) {
            return beans.get(0);
        }
        return null;
    }

    /**
     * Update Project
     *
     * @param project  draft project info
     * @param callback draft callback
     * @return boolean  update or insert success
     */
    public boolean updateProject(HAEDataProject project, DraftCallback callback) {
        if (project == null) {
            // A null project reports 9002 with an empty id; the callback must be non-null, since
            // every failure path calls it.
            callback.onFailed(new FailContent("", "draft project not exist!"
                    , 9002));
            return false;
        }
        // Set before serializing so the file and the row carry the same update time.
        project.setUpdateTime(System.currentTimeMillis());
        // first write file
        ByteArrayInputStream inputStream = null;
        try {
            // step 1 write file
            if (mContext.get() == null) {
                callback.onFailed(new FailContent(project.getId(), "context is null", 2001));
                return false;
            } else {
                // Encoded with the platform default charset, so the bytes depend on the device's
                // default.
                inputStream =
                        new ByteArrayInputStream(gson.toJson(project).getBytes(Charset.defaultCharset()));
            }

            HaeProjectBean projectBean = new HaeProjectBean();
            // Without a timeline nothing is written, because the duration comes from it; the
            // method then falls through to return false without calling the callback.
            if (project.getTimeline() != null) {
                projectBean.setId(project.getId());
                projectBean.setCreateTime(project.getCreateTime());
                projectBean.setUpdateTime(project.getUpdateTime());
                projectBean.setDuration(project.getTimeline().getDuration());
                projectBean.setName(project.getName());
                projectBean.setStorageSize(project.getStorageSize());

                String id = project.getId();
                // For id "abc" this asks for a file named abc.json inside the relative folder
                // project/abc.
                File file = FileUtil.createFile(mContext.get(), true, "project" + "/" + id, project.getId() + ".json",1000L);
                File draftFile =
                        FileUtil.writeInputStreamToFile(mContext.get(), true, file, inputStream);
                // The row keeps the written file's path, which queryDataProjectById and
                // deleteProject later follow.
                projectBean.setProjectUrl(draftFile.toString());
                // second write project bean to database
                DBManager.getInstance().insertOrReplace(projectBean);
                return true;
            }
        } catch (FileUtil.NoExternalStoragePermissionException e) {
            // Each storage failure maps to its own code: 2002 for permission, 8015 for mounting,
            // 8016 for free space and 8017 for other I/O errors.
            callback.onFailed(new FailContent(project.getId(),
                    "No memory card read and write permission", 2002));
            SmartLog.d(TAG, e.getMessage());
            return false;
        } catch (FileUtil.NoExternalStorageMountedException e) {
            callback.onFailed(new FailContent(project.getId(),
                    "The memory card is improperly mounted", 8015));
            SmartLog.d(TAG, e.getMessage());
            return false;
        } catch (FileUtil.DirHasNoFreeSpaceException e) {
            callback.onFailed(new FailContent(project.getId(),
                    "No free space", 8016));
            SmartLog.d(TAG, e.getMessage());
            return false;
        } catch (IOException e) {
            callback.onFailed(new FailContent(project.getId(),
                    "File read or write Exception", 8017));
            SmartLog.d(TAG, e.getMessage());
            return false;
        } finally {
            // The stream is still null when the context check failed before it was created.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SmartLog.d(TAG, e.getMessage());
                }
            }
        }
        return false;
    }
}
