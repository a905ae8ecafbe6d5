/*
 * Runs one of three jobs chosen by taskType. Cases 0 and 2 upload the file at an AudioBean's path
 * through the shared UploadManager, using the key and upload token from an AudioToken. Case 1
 * works out a network-type code from the device's active connection and hands it, in an extras
 * map, to every EventCallback in a list. Both constructors set all four fields once, and run only
 * reads them. A taskType other than 0, 1 or 2 matches no case, so run does nothing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Runs one of several unrelated jobs chosen by taskType. The three Object fields change meaning
 * per job: callback holds an AudioToken for 0 and 2 and a ResolveStatus for 1. Each branch casts
 * them, so a mismatched type fails with ClassCastException. (The SDKs' own kinds 3 to 7 and the
 * default branch are left out: UploadRunnableLibraryTasks.)
 */
public final class UploadRunnable implements Runnable {
    public final int taskType;
    /**
     * Cases 0 and 2 cast this to AudioBean, and case 1 casts it to a List of EventCallback.
     */
    public final Object taskData;
    public final Object callback;
    /**
     * Only case 1 reads this, casting it to DnsResult for each callback.
     */
    public final Object owner;

    /**
     * The argument order here is type, owner, data, callback, which differs from the other
     * constructor, so callers must match positions to the overload they use.
     */
    public UploadRunnable(int taskType, Object owner, Object taskData, Object callback) {
        this.taskType = taskType;
        this.taskData = taskData;
        this.callback = callback;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0: {
                UploadManager uploader = RetrofitProvider.uploadManager();
                AudioBean bean = (AudioBean) this.taskData;
                File file = new File(bean.getFilePath());
                // Cases 0 and 2 run the same upload flow. Only the progress and cancel task ids
                // and the JobResultCallback mode (0 here, 5 there) differ.
                UploadOptions options = new UploadOptions(null, null, false, new DispatchCallback(this, 9), new CallbackDispatcher4(this, 8));
                AudioToken token = (AudioToken) this.callback;
                // put uploads the file under the token's key with its upload token, and the
                // completion goes to a JobResultCallback built with mode 0, this runnable, the
                // token and the bean.
                uploader.put(file, token.getQn_key(), token.getAudiouploadtoken(), new JobResultCallback(0, this, token, bean), options);
                return;
            }
            case 1:
                List<EventCallback> cbList = (List) this.taskData;
                // A null list skips the network probe entirely, and no callback runs.
                if (cbList != null) {
                    HashMap<String, Object> extras = new HashMap<>();
                    Context context = AppContextHolder.instance.context;
                    // 0 none/unknown, 1 2G, 2 3G, 3 other mobile, 4 NR (5G), 5 Wi-Fi, 6 Ethernet
                    int networkType = 5;
                    if (context != null) {
                        try {
                            // "connectivity" is Context.CONNECTIVITY_SERVICE; any exception during
                            // the probe sets the code to 0 instead of propagating.
                            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
                            if (connectivityManager == null) {
                                networkType = 0;
                            } else {
                                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                                if (info == null || !info.isAvailable()) {
                                    networkType = 0;
                                } else {
                                    int netType = info.getType();
                                    // netType 0 is TYPE_MOBILE, whose subtype picks the
                                    // generation: subtype 20 (NR) gives 4 and subtype 0 gives 0.
                                    if (netType == 0) {
                                        int subtype = info.getSubtype();
                                        if (subtype == 20) {
                                            networkType = 4;
                                        } else if (subtype == 0) {
                                            networkType = 0;
                                        } else {
                                            // For example, subtype 2 gives 1, subtype 3 gives 2,
                                            // and subtype 13 matches neither list, so it gives 3.
                                            switch (subtype) {
                                                case 1:
                                                case 2:
                                                case 4:
                                                case 7:
                                                case 11:
                                                case 16:
                                                    networkType = 1;
                                                    break;
                                                default:
                                                    switch (subtype) {
                                                        case 3:
                                                        case 5:
                                                        case 6:
                                                        case 8:
                                                        case 9:
                                                        case 10:
                                                        case 12:
                                                        case 14:
                                                        case 15:
                                                        case 17:
                                                            networkType = 2;
                                                            break;
                                                        default:
                                                            networkType = 3;
                                                            break;
                                                    }
                                            }
                                        }
                                    } else if (netType != 1) {
                                        // netType 9 is TYPE_ETHERNET and gives 6; any other
                                        // non-mobile, non-Wi-Fi type gives 0.
                                        if (netType == 9) {
                                            networkType = 6;
                                        } else {
                                            networkType = 0;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            networkType = 0;
                        }
                    } else {
                        // A null application context reports 0 without asking ConnectivityManager.
                        networkType = 0;
                    }
                    extras.put("network_type", Integer.valueOf(networkType));
                    // Every callback gets the same extras map instance, so a callback that changes
                    // it changes what later ones see.
                    for (EventCallback cb : cbList) {
                        cb.onEvent((ResolveStatus) this.callback, (DnsResult) this.owner, extras);
                    }
                    return;
                }
                return;
            case 2: {
                UploadManager uploader = RetrofitProvider.uploadManager();
                AudioBean bean = (AudioBean) this.taskData;
                File file = new File(bean.getFilePath());
                // Besides the ids 21 and 24, the progress handler here is a CallbackHandler, where
                // case 0 uses a DispatchCallback.
                UploadOptions options = new UploadOptions(null, null, false, new CallbackHandler(this, 21), new CallbackDispatcher4(this, 24));
                AudioToken token = (AudioToken) this.callback;
                // The result callback uses mode 5, where case 0 uses 0.
                uploader.put(file, token.getQn_key(), token.getAudiouploadtoken(), new JobResultCallback(5, this, token, bean), options);
                return;
            }
        }
    }

    /**
     * The argument order is data, callback, owner, then type, unlike the first constructor.
     */
    public UploadRunnable(Object taskData, Object callback, Object owner, int taskType, boolean reserved) {
        this.taskType = taskType;
        this.taskData = taskData;
        this.callback = callback;
        this.owner = owner;
    }
}
