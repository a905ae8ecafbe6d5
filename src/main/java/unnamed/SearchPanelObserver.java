/*
 * Passes each value from an androidx Observer source to one static handler on the search panel
 * fragment. The handler is chosen by an event type fixed at construction, so this one class serves
 * many observed streams, one instance per stream.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.ui.common.bean.DownloadProgressEvent;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment;

import java.util.List;

public final class SearchPanelObserver implements Observer
{
    public final int eventType;
    public final AudioMaterialSearchPanelFragment fragment;

    /**
     * replaceType is stored in the final eventType field, so an instance always routes to the same
     * handler.
     */
    public SearchPanelObserver(AudioMaterialSearchPanelFragment fragment, int replaceType)
    {
        this.eventType = replaceType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object event)
    {
        // A value of the wrong type throws ClassCastException at the cast. Every eventType other
        // than 0..7 goes to handlePlaybackState and expects a Boolean.
        switch (eventType) {
            // Types 0 and 4 both reach handleEmptyState with a String. Types 1 and 5 both take a
            // DownloadProgressEvent but go to different handlers.
            case 0:
                AudioMaterialSearchPanelFragment.handleEmptyState(this.fragment, (String) event);
                return;
            case 1:
                AudioMaterialSearchPanelFragment.handleDownloadProgress(this.fragment, (DownloadProgressEvent) event);
                return;
            case 2:
                AudioMaterialSearchPanelFragment.handleSearchResults(this.fragment, (List) event);
                return;
            case 3:
                // Types 3 and 7 both take a Boolean and differ only in which handler is called.
                AudioMaterialSearchPanelFragment.handleLoadFinished(this.fragment, (Boolean) event);
                return;
            case 4:
                AudioMaterialSearchPanelFragment.handleEmptyState(this.fragment, (String) event);
                return;
            case 5:
                AudioMaterialSearchPanelFragment.handleDownloadSuccess(this.fragment, (DownloadProgressEvent) event);
                return;
            case 6:
                AudioMaterialSearchPanelFragment.handleUseMaterial(this.fragment, (MaterialsCutContent) event);
                return;
            case 7:
                AudioMaterialSearchPanelFragment.handleLoadState(this.fragment, (Boolean) event);
                return;
            default:
                AudioMaterialSearchPanelFragment.handlePlaybackState(this.fragment, (Boolean) event);
        }
    }
}
