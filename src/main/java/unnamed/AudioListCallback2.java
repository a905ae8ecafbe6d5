package unnamed;

import java.util.List;

/**
 * Callback that receives two audio lists to merge, plus a name accessor.
 */
public interface AudioListCallback2 {
    void merge(List dispatcherAudioList, List newSentenceDispatcherAudioList);

    String getName();
}
