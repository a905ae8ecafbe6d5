/*
 * Wraps the HMS audio editor's voice beautifier, sound field and scene streams and picks one
 * effect from an integer state code. apply maps codes 1 to 4 to beautifier types, 5 to 8 to sound
 * fields 0 to 3, and 9 to 12 to environments 0 to 3. Each chosen stream is new and is configured
 * with fixed arguments 16 and 2 plus the stored sample rate. Each setter overwrites state with its
 * own code (2, 3 or 4). apply returns that code on success, or 1 when setup failed or the code was
 * unknown. release frees whichever streams were created.
 */
package unnamed;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.HAESceneStream;
import com.huawei.hms.audioeditor.sdk.HAESoundFieldStream;
import com.huawei.hms.audioeditor.sdk.HAEVoiceBeautifierStream;
import com.huawei.hms.audioeditor.sdk.VoiceBeautifierType;

public final class VoiceEffectProcessor {
    /**
     * Effect code read by apply; the setters replace it with 2, 3 or 4, and failure or an unknown
     * code resets it to 1.
     */
    public int state;
    public HAEVoiceBeautifierStream voiceBeautifierStream;
    public HAESoundFieldStream soundFieldStream;
    public HAESceneStream sceneStream;
    public final int sampleRate;

    public VoiceEffectProcessor(int state, int sampleRate) {
        this.state = state;
        this.sampleRate = sampleRate;
    }

    public final int setVoiceBeautifier(VoiceBeautifierType type) {
        int audioFormat;
        try {
            // state is set before the stream is built, so it stays 2 even if construction throws;
            // apply then resets it to 1 because the status is -1.
            this.state = 2;
            this.voiceBeautifierStream = new HAEVoiceBeautifierStream();
            this.voiceBeautifierStream.setVoiceBeautifierType(type);
            // The status from setAudioFormat becomes the method's result, and apply treats
            // anything but 0 as failure.
            audioFormat = this.voiceBeautifierStream.setAudioFormat(16, 2, sampleRate);
        } catch (Exception e) {
            e.printStackTrace();
            // -1 marks an exception, so apply counts it as a failure alongside nonzero SDK
            // statuses.
            audioFormat = -1;
        }
        return audioFormat;
    }

    public final int setEnvironment(int scene) {
        int audioFormat;
        try {
            // Same pattern as the beautifier: state becomes 4 and the field is replaced by a new
            // scene stream.
            this.state = 4;
            this.sceneStream = new HAESceneStream();
            this.sceneStream.setEnvironmentType(scene);
            audioFormat = this.sceneStream.setAudioFormat(16, 2, sampleRate);
        } catch (Exception e) {
            e.printStackTrace();
            audioFormat = -1;
        }
        return audioFormat;
    }

    public final int setSoundField(int soundField) {
        int audioFormat;
        try {
            // state becomes 3 here, whichever sound field index was requested.
            this.state = 3;
            this.soundFieldStream = new HAESoundFieldStream();
            this.soundFieldStream.setSoundType(soundField);
            audioFormat = this.soundFieldStream.setAudioFormat(16, 2, sampleRate);
        } catch (Exception e) {
            e.printStackTrace();
            audioFormat = -1;

        }
        return audioFormat;
    }

    public final int apply() {
        int status = 0;
        try {
            // Worked example: state 6 calls setSoundField(1), which sets state to 3; if
            // setAudioFormat returns 0, apply returns 3, otherwise it returns 1.
            switch (this.state) {
                case 1:
                    status = this.setVoiceBeautifier(VoiceBeautifierType.CLEAR);
                    break;
                case 2:
                    status = this.setVoiceBeautifier(VoiceBeautifierType.THEATRE);
                    break;
                case 3:
                    status = this.setVoiceBeautifier(VoiceBeautifierType.CD);
                    break;
                case 4:
                    status = this.setVoiceBeautifier(VoiceBeautifierType.RECORDING_STUDIO);
                    break;
                case 5:
                    status = this.setSoundField(0);
                    break;
                case 6:
                    status = this.setSoundField(1);
                    break;
                case 7:
                    status = this.setSoundField(2);
                    break;
                case 8:
                    status = this.setSoundField(3);
                    break;
                case 9:
                    status = this.setEnvironment(0);
                    break;
                case 10:
                    status = this.setEnvironment(1);
                    break;
                case 11:
                    status = this.setEnvironment(2);
                    break;
                case 12:
                    status = this.setEnvironment(3);
                    break;
                // Unknown codes, including 0 and negatives, fall back to 1 with status 0, so no
                // stream is created.
                default:
                    status = 0;
                    this.state = 1;
                    break;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            status = -1;
        }
        Log.e("lzr-wav", "res=" + status);
        // Any nonzero status, whether from the SDK or from a caught exception, resets the code to
        // 1.
        if (status != 0) {
            this.state = 1;
        }
        return this.state;
    }

    /**
     * Each stream field stays null until its setter runs, so only the streams that were created
     * are released.
     */
    public final void release() {
        if (this.voiceBeautifierStream != null) {
            this.voiceBeautifierStream.release();
        }
        if (this.soundFieldStream != null) {
            this.soundFieldStream.release();
        }
        if (this.sceneStream != null) {
            this.sceneStream.release();
        }
    }
}
