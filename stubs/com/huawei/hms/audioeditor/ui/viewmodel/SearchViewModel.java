// Replacement for the audio-editor UI kit's material list model (not served): pages of a column's
// (or a keyword search's) materials from the SDK's material cloud, 20 at a time, and downloads of
// a material with its progress. Results, errors, "nothing found", network failure and download
// events go out on LiveData; the sound-effect pages read some of them under the older names
// (getPageData, getErrorData ...), which are the same data. The cloud service is a stand-in here,
// so loads end in errors.
package com.huawei.hms.audioeditor.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsDownloadListener;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutContentEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutContentResp;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;

import java.io.File;
import java.util.List;

public class SearchViewModel extends ViewModel {
    private static final int PAGE_SIZE = 20;
    private final MutableLiveData<List<MaterialsCutContent>> searchResults = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessages = new MutableLiveData<>();
    private final MutableLiveData<String> emptyState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> networkError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadFinished = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadPending = new MutableLiveData<>();
    private final MutableLiveData<DownloadProgressEvent> downloadEvents = new MutableLiveData<>();
    private final MutableLiveData<DownloadProgressEvent> downloadProgress = new MutableLiveData<>();
    private final MutableLiveData<DownloadProgressEvent> downloadFailed = new MutableLiveData<>();

    public MutableLiveData<List<MaterialsCutContent>> getSearchResults() {
        return searchResults;
    }

    public MutableLiveData<String> getErrorMessages() {
        return errorMessages;
    }

    public MutableLiveData<String> getEmptyState() {
        return emptyState;
    }

    public MutableLiveData<Boolean> getLoadFinished() {
        return loadFinished;
    }

    public MutableLiveData<Boolean> getLoadPending() {
        return loadPending;
    }

    /** Finished downloads (progress 100). */
    public MutableLiveData<DownloadProgressEvent> getDownloadEvents() {
        return downloadEvents;
    }

    public MutableLiveData<List<MaterialsCutContent>> getPageData() {
        return searchResults;
    }

    public MutableLiveData<String> getErrorData() {
        return errorMessages;
    }

    public MutableLiveData<String> getEmptyData() {
        return emptyState;
    }

    public MutableLiveData<Boolean> getNetworkErrorData() {
        return networkError;
    }

    public MutableLiveData<DownloadProgressEvent> getDownloadSuccessData() {
        return downloadEvents;
    }

    public MutableLiveData<DownloadProgressEvent> getDownloadProgressData() {
        return downloadProgress;
    }

    public MutableLiveData<DownloadProgressEvent> getDownloadFailData() {
        return downloadFailed;
    }

    public void loadMaterials(MaterialsCutContent column, int page) {
        requestSearch(column, page);
    }

    /** Page page of the column's materials; a keyword in the column's name field searches. */
    public void requestSearch(MaterialsCutContent column, int page) {
        MaterialsCutContentEvent event = new MaterialsCutContentEvent();
        event.setColumnId(column.getContentId());
        event.setMaterialMenuId(column.getMaterialMenuId());
        event.setKeyword(column.getKeyword());
        event.setOffset(page * PAGE_SIZE);
        event.setCount(PAGE_SIZE);
        loadPending.postValue(true);
        MaterialsCloudDataManager.getMaterialsByColumnId(event, new CloudCallBackListener<MaterialsCutContentResp>() {
            @Override
            public void onFinish(MaterialsCutContentResp result) {
                loadPending.postValue(false);
                List<MaterialsCutContent> contents = result == null ? null : result.getContentList();
                if ((contents == null || contents.isEmpty()) && page == 0) {
                    emptyState.postValue(HAEEditorLibraryApplication.getContext().getString(R.string.filter_no_result));
                } else if (contents != null) {
                    searchResults.postValue(contents);
                }
                loadFinished.postValue(result == null || !result.getHasNextPage());
            }

            @Override
            public void onUpdate(MaterialsCutContentResp result) {
                onFinish(result);
            }

            @Override
            public void onError(Exception exception) {
                loadPending.postValue(false);
                networkError.postValue(true);
                errorMessages.postValue(HAEEditorLibraryApplication.getContext().getString(R.string.text_to_audio_error_8));
            }
        });
    }

    public void saveDownloadedMaterial(int previousPosition, int position, MaterialsCutContent content) {
        downloadMaterial(previousPosition, position, content);
    }

    /**
     * Downloads the material's file; its local path is set on the content when done. The events
     * carry position, the row (and data index) of the material; the lists keep the two equal.
     */
    public void downloadMaterial(int previousPosition, int position, MaterialsCutContent content) {
        int dataPosition = position;
        MaterialsDownloadResourceEvent event = new MaterialsDownloadResourceEvent();
        event.setContext(HAEEditorLibraryApplication.getContext());
        event.setUrl(content.getDownloadUrl());
        event.setContentId(content.getContentId());
        event.setContentName(content.getContentName());
        event.setContentType(content.getType());
        event.setFileId(content.getFileId());
        MaterialsCloudDataManager.downloadResource(event, new MaterialsDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                content.setLocalPath(file.getPath());
                downloadEvents.postValue(new DownloadProgressEvent(position, dataPosition, content.getContentId(), 100, content));
            }

            @Override
            public void onDownloading(int progress) {
                downloadProgress.postValue(new DownloadProgressEvent(position, dataPosition, content.getContentId(), progress, content));
            }

            @Override
            public void onDownloadFailed(Exception exception) {
                downloadFailed.postValue(new DownloadProgressEvent(position, dataPosition, content.getContentId(), 0, content));
            }
        });
    }
}
