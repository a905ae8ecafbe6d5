// Replacement for the audio-editor UI kit's material panel model (not served): loads the material
// columns of a menu ("sound_effect", "sound_section") from the SDK's material cloud and holds them,
// the last error text, the material chosen for use and whether the panel is shown. The cloud
// service is a stand-in here, so loads end in the error text.
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutColumn;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsCutColumnEvent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsCutColumnResp;
import com.huawei.hms.audioeditor.ui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ParentPanelViewModel extends ViewModel {
    private final MutableLiveData<List<MaterialsCutContent>> columnList = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<MaterialsCutContent> selectedContent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> panelVisible = new MutableLiveData<>(true);
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public MutableLiveData<List<MaterialsCutContent>> getColumnList() {
        return columnList;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<MaterialsCutContent> getSelectedContent() {
        return selectedContent;
    }

    public MutableLiveData<Boolean> getPanelVisible() {
        return panelVisible;
    }

    /** The search panel's name for the chosen material (getSelectedContent). */
    public MutableLiveData<MaterialsCutContent> getUseMaterialEvents() {
        return selectedContent;
    }

    /** The search panel's name for the panel's visibility (getPanelVisible). */
    public MutableLiveData<Boolean> getEditMenuEvents() {
        return panelVisible;
    }

    /** The material the user chose to add to the timeline. */
    public void applyMaterial(MaterialsCutContent content) {
        selectedContent.postValue(content);
    }

    public void loadColumns(String materialMenuId) {
        MaterialsCutColumnEvent event = new MaterialsCutColumnEvent();
        event.setMaterialMenuId(materialMenuId);
        MaterialsCloudDataManager.getColumnsByFatherColumnId(event, new CloudCallBackListener<MaterialsCutColumnResp>() {
            @Override
            public void onFinish(MaterialsCutColumnResp result) {
                List<MaterialsCutContent> contents = new ArrayList<>();
                if (result != null && result.getMaterialsCutColumnList() != null) {
                    for (MaterialsCutColumn column : result.getMaterialsCutColumnList()) {
                        contents.add(toContent(column, materialMenuId));
                    }
                }
                columnList.postValue(contents);
            }

            @Override
            public void onUpdate(MaterialsCutColumnResp result) {
                onFinish(result);
            }

            @Override
            public void onError(Exception exception) {
                Activity activity = activityRef.get();
                errorMessage.postValue(activity != null
                        ? activity.getString(R.string.text_to_audio_error_8) : exception.getMessage());
            }
        });
    }

    private static MaterialsCutContent toContent(MaterialsCutColumn column, String materialMenuId) {
        MaterialsCutContent content = new MaterialsCutContent();
        content.setContentId(column.getColumnId());
        content.setContentName(column.getColumnName());
        content.setType(column.getType());
        content.setMaterialMenuId(materialMenuId);
        List<MaterialsCutContent> children = new ArrayList<>();
        if (column.getChildren() != null) {
            for (MaterialsCutColumn child : column.getChildren()) {
                children.add(toContent(child, materialMenuId));
            }
        }
        content.setChildren(children);
        return content;
    }
}
