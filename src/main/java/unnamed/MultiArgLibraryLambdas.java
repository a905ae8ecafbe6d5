package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;
import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.player.HnBasePlayerView;
import com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView;
import com.hihonor.updater.installsdk.api.AppStatusInfo;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.dorbebex.valtetra.ipcbase.ipc.base.ResponseCallback;
import com.dorbebex.valtetra.ipcbase.ipc.model.Response;
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;
import com.huawei.hms.network.file.core.FileManagerException;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.adapter.LabelAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Kinds 4, 5, 6 and 14 of MultiArgDispatchRunnable, moved out of it: synthetic lambdas of Room's
 * query-logging database, WorkManager's worker updater and the HMS network file kit, which call
 * those libraries' private lambda methods; nothing in the app creates these kinds, and the
 * libraries run their own. Left out of the build.
 */
final class MultiArgLibraryLambdas {
    static void run(int i, Object obj5, Object obj4, Object obj3) {
        switch (i) {
            case 4:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) obj5, (String) obj4, (Object[]) obj3);
                break;
            case 5:
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) obj5, (String) obj4, (ArrayList) obj3);
                break;
            case 6:
                WorkerUpdater.b((SettableFuture) obj5, (WorkManagerImpl) obj4, (WorkRequest) obj3);
                break;
            case 14:
                com.huawei.hms.network.file.core.f.j.d((com.huawei.hms.network.file.core.f.j) obj5,
                        (FileManagerException) obj4, (com.huawei.hms.network.file.api.Response) obj3);
                break;
        }
    }
}
