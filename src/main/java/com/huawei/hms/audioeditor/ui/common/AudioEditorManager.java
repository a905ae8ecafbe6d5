package com.huawei.hms.audioeditor.ui.common;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.DraftCallback;
import com.huawei.hms.audioeditor.sdk.HAEProject;
import com.huawei.hms.audioeditor.sdk.edit.ProjectManager;
import com.huawei.hms.audioeditor.sdk.LaunchCallback;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.AudioExportCallBack;
import com.huawei.hms.audioeditor.ui.api.DraftInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * AudioEditorManager
 */
public class AudioEditorManager {

    /**
     * volatile so the double-checked locking below publishes a fully constructed instance to other
     * threads.
     */
    private static volatile AudioEditorManager instance;

    private AudioEditorLaunchOption launchOption;
    private LaunchCallback launchCallback;

    private AudioExportCallBack exportCallback;
    private DraftCallback draftCallback;

    /**
     * Get the shared instance
     *
     * @return AudioEditorManager
     */
    public static AudioEditorManager getInstance() {
        // Lazy singleton; the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (AudioEditorManager.class) {
                if (instance == null) {
                    instance = new AudioEditorManager();
                }
            }
        }
        return instance;
    }

    public void attachContext(Context context) {
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
    }

    /**
     * get the list of drafts information, which can be empty
     *
     * @return list of drafts information
     */
    public List<DraftInfo> getDrafts() {
        // A null or empty project list yields a new empty list, never null. Null entries are
        // skipped, so the result can be shorter than the SDK list.
        List<HAEProject> haeProjects = ProjectManager.getInstance().getDraftProjects();
        if (haeProjects == null || haeProjects.size() < 1) {
            return new ArrayList<>();
        }
        ArrayList<DraftInfo> draftInfos = new ArrayList<>();
        for (int i = 0; i < haeProjects.size(); i++) {
            if (null == haeProjects.get(i)) {
                continue;
            }
            DraftInfo draftInfo = new DraftInfo();
            draftInfo.setDraftId(haeProjects.get(i).getProjectId());
            draftInfo.setDraftName(haeProjects.get(i).getName());
            draftInfo.setDraftCreateTime(haeProjects.get(i).getCreateTime());
            draftInfo.setDraftUpdateTime(haeProjects.get(i).getUpdateTime());
            draftInfo.setDraftDuration(haeProjects.get(i).getDuration());
            draftInfo.setDraftSize(haeProjects.get(i).getSize());
            draftInfos.add(draftInfo);
        }
        return draftInfos;
    }

    public int getDraftCount() {
        // Read from the SDK directly rather than by building the draft list.
        return ProjectManager.getInstance().getProjectCount();
    }

    /**
     * These getters return the values last passed to the matching setters; each is null until set.
     */
    public AudioEditorLaunchOption getLaunchOption() {
        return launchOption;
    }

    public LaunchCallback getLaunchCallback() {
        return launchCallback;
    }

    public AudioExportCallBack getExportCallback() {
        return exportCallback;
    }

    public DraftCallback getDraftCallback() {
        return draftCallback;
    }

    /**
     * Callback for changes to the local draft data
     *
     * @param draftCallback draftCallback
     */
    public void setDraftCallback(DraftCallback draftCallback) {
        this.draftCallback = draftCallback;

    }

    /**
     * Configure start callback
     *
     * @param launchCallback Callback that starts the audio start
     */
    public void setLaunchCallback(LaunchCallback launchCallback) {
        this.launchCallback = launchCallback;
    }

    /**
     * @param exportCallback Callback to export audio
     */
    public void setExportCallback(AudioExportCallBack exportCallback) {
        this.exportCallback = exportCallback;
    }

    /**
     * Set the startup configuration item for the audio editor
     *
     * @param launchOption startup configuration
     */
    public void setLaunchOption(AudioEditorLaunchOption launchOption) {
        this.launchOption = launchOption;
    }

    /**
     * Delete drafts based on the list of draft IDs
     *
     * @param draftIds IDs of the drafts to delete
     * @param callback callback for the draft changes
     * @return result of the deletion
     */
    public int deleteDrafts(List<String> draftIds, DraftCallback callback) {
        // Delegates to the SDK; the meaning of the returned int and the callback timing come from
        // ProjectManager.deleteDrafts.
        return ProjectManager.getInstance().deleteDrafts(draftIds, callback);
    }
}
