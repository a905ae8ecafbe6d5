/*
 * Applies a spatialization behavior value to an AudioAttributes builder in one static call.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class SpatializationHelper {
    public static void setSpatialization(AudioAttributes.Builder builder, int spatializationBehavior){
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
