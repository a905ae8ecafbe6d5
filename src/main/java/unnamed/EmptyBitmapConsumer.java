/*
 * Subclass of PcmSampleConverter whose consume ignores every bitmap it receives.
 */
package unnamed;

import android.graphics.Bitmap;

public final class EmptyBitmapConsumer extends PcmSampleConverter {
    @Override
    public final void consume(Bitmap bitmap) {
    }
}
