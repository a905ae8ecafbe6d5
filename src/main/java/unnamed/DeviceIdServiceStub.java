/*
 * Turns a raw IBinder into a DeviceIdService, preferring an object in the same process and
 * otherwise wrapping the binder in a proxy that forwards calls to the remote service.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {
    public static DeviceIdService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        // A non-null local interface of the right type means the service lives in this process and
        // is used directly; anything else needs the binder proxy.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdService)) {
            DeviceIdServiceProxy proxy = new DeviceIdServiceProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (DeviceIdService) queryLocalInterface;
    }
}
