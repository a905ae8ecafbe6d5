package unnamed;

import java.util.ArrayList;

public abstract class PendingQueueHolder {
    /**
     * One shared instance for the whole process, created with an empty item list when the class
     * loads.
     */
    public static final VoiceConstants pending;

    static {
        VoiceConstants voiceConstants = new VoiceConstants();
        voiceConstants.items = new ArrayList();
        pending = voiceConstants;
    }
}
