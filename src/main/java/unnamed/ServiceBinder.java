package unnamed;

import android.os.Binder;

/**
 * What RecordService hands to a client that binds to it; the recording itself is driven through
 * RecordManager, so the binder carries no calls.
 */
public final class ServiceBinder extends Binder {
}
