package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Samsung's device id service (com.samsung.android.deviceidservice.IDeviceIdService). */
public interface DeviceIdService extends IInterface {
    String getDeviceId() throws RemoteException;
}
