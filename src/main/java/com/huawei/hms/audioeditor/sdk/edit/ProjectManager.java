/*
 * Manages the saved editing projects (drafts) through one shared HAELocalDataManager. It builds
 * new project objects, saves them together with their total asset size, lists stored projects as
 * HAEProject summaries, and renames, copies or deletes drafts by id. Every store operation goes
 * through dataManager. Failures that the caller should see are reported through DraftCallback or
 * LaunchCallback, with code 9002 used when a draft id is not found. A single instance is reached
 * through getInstance; getDraftProjects also records how many projects it found, and
 * getProjectCount reads that value.
 */
package com.huawei.hms.audioeditor.sdk.edit;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.DraftCallback;
import com.huawei.hms.audioeditor.sdk.FailContent;
import com.huawei.hms.audioeditor.sdk.HAEProject;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.LaunchCallback;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.IdGenerator;
import com.huawei.hms.audioeditor.sdk.store.HAELocalDataManager;
import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.store.file.bean.project.HAEDataProject;
import com.huawei.hms.audioeditor.sdk.text.MessageBuilder;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Provide project data management
 *
 */
public class ProjectManager {
    /**
     * Store for project records. Every read, update and delete in this class goes through it.
     */
    private HAELocalDataManager dataManager;

    /**
     * Set only by getDraftProjects, so it stays 0 until that method has run at least once.
     */
    private int projectCount;

    private ProjectManager() {
        Context context = HAEEditorLibraryApplication.getContext();
        WeakReference<Context> wrContext = new WeakReference<Context>(context);
        dataManager = new HAELocalDataManager();
    }

    /**
     * inner class
     *  hold ProjectManager instance
     */
    public static class InstanceHolder {
        /**
         * The holder class is loaded on first use, which creates the single instance lazily; the
         * public constructor ignores its null argument and runs the private one.
         */
        private static final ProjectManager instance = new ProjectManager(null);

        public static ProjectManager getInstance() {
            return instance;
        }
    }

    /**
     * Save Project
     * @param haeDataProject HAEDataProject
     * @param callback
     * @param mAudioEditor
     */
    public boolean saveProject(HAEDataProject haeDataProject, LaunchCallback callback, HuaweiAudioEditor mAudioEditor) {
        // Stamps the update time and copies the name into the description before the store call.
        // Storage size is then recomputed from the timeline's current assets.
        haeDataProject.setUpdateTime(System.currentTimeMillis());
        haeDataProject.setName(haeDataProject.getName());
        haeDataProject.setDescription(haeDataProject.getName());
        List<HAEAudioLane> allLane = mAudioEditor.getTimeLine().getAllAudioLane();
        List<String> allPath = new ArrayList<>();
        long count = 0;
        // Storage size is the sum of the file sizes of distinct asset paths across all lanes. A
        // lane whose asset list is null is skipped, and later lanes are still counted.
        for (int i = 0; i < allLane.size(); i++) {
            List<HAEAsset> assets = allLane.get(i).getAssets();
            if (assets == null) {
                continue;
            }
            for (int j = 0; j < assets.size(); j++) {
                String path = assets.get(j).getPath();
                if (!allPath.contains(path)) {
                    // Example: lane one holds a.mp3 (10 bytes) and b.mp3 (5 bytes), and lane two
                    // holds a.mp3 again, so the stored size is 15.
                    count += FileUtil.getFileSize(path);
                    allPath.add(path);
                }
            }
        }
        SmartLog.i("ProjectManager","total size " + count);
        haeDataProject.setStorageSize(count);
        // The return value comes from updateProject; the caller's LaunchCallback is passed along
        // wrapped in a ProjectUpdateCallback bound to this manager.
        return dataManager.updateProject(haeDataProject,
            new ProjectUpdateCallback(this, callback));
    }

    /**
     * getDraftProjects (list)
     *
     */
    public List<HAEProject> getDraftProjects() {
        // Builds each summary only from the stored bean's fields, always with type EDIT.
        List<HaeProjectBean> projectBeans = dataManager.queryAllProject();
        Log.i("ProjectManager", MessageBuilder.create("getDraftProjects count ").append(projectBeans.size()).toString());
        List<HAEProject> allEditableProjectList = new ArrayList<>();
        HAEProject wrapProject = null;
        for (HaeProjectBean projectBean : projectBeans) {
            String projectId = projectBean.getId();
            HAEDataProject haeDataProject = findDraftProject(projectId);
            wrapProject = new HAEProject(projectBean.getId());
            wrapProject.setName(projectBean.getName());
            wrapProject.setCreateTime(projectBean.getCreateTime());
            wrapProject.setUpdateTime(projectBean.getUpdateTime());
            wrapProject.setDuration(projectBean.getDuration());
            wrapProject.setCoverPath(projectBean.getCoverUrl());
            wrapProject.setSize(projectBean.getStorageSize());
            wrapProject.setType(HAEProject.ProjectType.EDIT);
            allEditableProjectList.add(wrapProject);
        }
        // Stores the count for getProjectCount before the list is sorted, so the count does not
        // depend on the sort.
        projectCount = allEditableProjectList.size();
        // Ordering comes from HAEProject's own compareTo.
        Collections.sort(allEditableProjectList);
        return allEditableProjectList;
    }
    /**
     * rename Draft
     *
     */
    public boolean renameDraft(String projectId, String projectName, DraftCallback callback) {
        // An empty id or name returns false without calling the callback. A missing draft calls
        // onFailed with 9002 and also returns false.
        boolean result = false;
        if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(projectName)) {
            HAEDataProject projectBean = getDraftProject(projectId);
            if (projectBean == null) {
                callback.onFailed(new FailContent(projectId, "draft project not exist!", 9002));
                SmartLog.w("ProjectManager", "project not exist!");
            } else {
                projectBean.setName(projectName);
                result = dataManager.updateProject(projectBean, callback);
            }
        }
        return result;
    }

    /**
     * Returns null for an empty id without touching the store.
     */
    public HAEDataProject getDraftProject(String projectDraftId) {
        if (TextUtils.isEmpty(projectDraftId)) {
            return null;
        }
        return dataManager.queryDataProjectById(projectDraftId);
    }

    /**
     * createNewProject
     *
     */
    public HAEDataProject createNewProject(String projectId) {
        // A null or empty id is replaced by a newly generated one.
        if (TextUtils.isEmpty(projectId)) {
            projectId = createProject();
        }
        SmartLog.i("ProjectManager", "createNewProject "+projectId);
        HAEDataProject haeDataProject = new HAEDataProject(projectId);
        final Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // The default name is the local creation time in the pattern yyyyMMdd-HHmmss, with a
        // four-digit year, then month, day, a dash, hour, minute and second.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        final String projectName = sdf.format(date);
        SmartLog.i("ProjectManager", "generateProjectName is " + projectName);

        haeDataProject.setName(projectName);
        haeDataProject.setCreateTime(System.currentTimeMillis());
        haeDataProject.setUpdateTime(System.currentTimeMillis());
        // Only builds the object; nothing is written to the store until saveProject is called.
        return haeDataProject;
    }

    @KeepOriginal
    public String createProject() {
        final String uuId = IdGenerator.generateId();
        SmartLog.i("ProjectManager", "createProject projectId " + uuId);
        return uuId;
    }

    public static ProjectManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The argument is not used; this only delegates to the private constructor.
     */
    public ProjectManager(ProjectUpdateCallback projectUpdateCallback) {
        this();
    }

    /**
     * findDraftProject
     *
     */
    public HAEDataProject findDraftProject(String projectId) {
        if (TextUtils.isEmpty(projectId)) {
            return null;
        }
        return dataManager.queryDataProjectById(projectId);
    }

    public int getProjectCount() {
        return projectCount;
    }

    /**
     * delete Drafts
     * @param projectIds
     * @return number of deleted drafts
     */
    public int deleteDrafts(List<String> projectIds, DraftCallback draftCallback) {
        // All failures are collected so that the callback gets at most one onFailed call covering
        // every id that could not be deleted.
        FailContent allFailContent = new FailContent();
        int countSuc = 0;
        for (String projectId : projectIds) {
            int errCode = dataManager.deleteProject(projectId);
            // A code of 0 counts as success; 9002 is reported as a missing draft, and any other
            // code as a failed delete.
            if (errCode == 0) {
                countSuc++;
            } else {
                FailContent.ErrorDetail errorDetail;
                if (errCode == 9002) {
                    errorDetail = new FailContent.ErrorDetail(projectId, "draft is not exist",
                        errCode);
                } else {
                    errorDetail = new FailContent.ErrorDetail(projectId, "draft is delete failed",
                        errCode);
                }
                allFailContent.errList.add(errorDetail);
            }
        }
        // On full success the callback is not called at all; the caller learns the result from the
        // returned count.
        if (allFailContent.errList.size() > 0) {
            draftCallback.onFailed(allFailContent);
        }
        return countSuc;
    }


    /**
     * duplicate Draft
     *
     */
    public String duplicateDraft(String projectDraftId, String name, DraftCallback callback) {
        // Returns the new id only when the store write succeeds, and the empty string in every
        // other case.
        String newIdDraft = "";
        if (TextUtils.isEmpty(projectDraftId) || TextUtils.isEmpty(name)) {
            SmartLog.w("ProjectManager", "projectId and projectName is necessary!");
        } else {
            HAEDataProject projectBean = getDraftProject(projectDraftId);

            if (projectBean == null) {
                callback.onFailed(new FailContent(projectDraftId, "draft project not exist!", 9002));
                SmartLog.w("ProjectManager", "project not exist!");
            } else {
                final String uuId = IdGenerator.generateId();
                // The loaded project gets a fresh id, the new name and the current time as both
                // create and update time, so updateProject saves it as a separate draft under that
                // id.
                projectBean.setId(uuId);
                projectBean.setName(name);
                long curTime = System.currentTimeMillis();
                projectBean.setCreateTime(curTime);
                projectBean.setUpdateTime(curTime);
                boolean result = dataManager.updateProject(projectBean, callback);
                if (result) {
                    newIdDraft = uuId;
                }
            }
        }
        return newIdDraft;
    }
}
