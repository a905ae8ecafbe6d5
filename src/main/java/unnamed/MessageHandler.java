package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.briretra.audiorecord.widget.wheelview.widget.WheelView;
import com.briretra.audiorecord.widget.wheelview.widget.WheelViewDialog;
import com.shuyu.waveview.AudioWaveView;
import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;
import com.wrapper.ZkViewSDK;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * One Handler type serves several unrelated owners. The constructor's mode decides how target is
 * cast, so target's runtime type must match the mode, or the cast throws on this handler's thread.
 */
public final class MessageHandler extends Handler {
    public final int mode;
    public Object target;

    public MessageHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void handleMessage(Message message) {
        // Each branch assumes its own target type and its own meaning for message.what. Keep
        // branches independent when adding a mode.
        switch (this.mode) {
            case 11:
                com.zk.adengine.lk_view.g aiv;
                try {
                    aiv = ((com.zk.adengine.lk_view.g)this.target);
                    // The assignment is made while holding aiv's monitor. Code reading it on
                    // another thread must lock the same object to see a consistent value.
                    synchronized(((Object)aiv)) {
                        aiv.v0 = BitmapFactory.decodeFile(aiv.b.c + message.obj, aiv.w0);
                    }
                    // This handler may run on a background looper, so the redraw is requested with
                    // postInvalidate rather than invalidate.
                    aiv.postInvalidate();
                    break;
                }
                catch(Throwable unused) {
                }
                // Any failure in decoding or casting skips the redraw entirely.
                return;
            case 6: {
                ConfigData configData = (ConfigData)this.target;
                NearXLogger logger = configData.logger;
                super.handleMessage(message);
                if(message.obj instanceof RecordItem) {
                    RecordItem recordItem = (RecordItem)message.obj;
                    // Leaving this block by break means Wi-Fi is connected and the upload goes
                    // ahead. A null manager, a null NetworkInfo, an exception or a non-connected
                    // state all fall through to the -121 failure and return.
                    wifiCheck:
                    {
                        if(recordItem.wifiOnly) {
                            try {
                                ConnectivityManager cm = (ConnectivityManager)NetworkUtils.appContext.getSystemService("connectivity");
                                // Network type 1 is ConnectivityManager.TYPE_WIFI.
                                if(cm != null && NetworkInfo.State.CONNECTED == cm.getNetworkInfo(1).getState()) {
                                    break wifiCheck;
                                }
                            }
                            catch(Throwable unused) {
                            }
                            logger.logInfo("upload_log_info", "upload task need wifi connect");
                            configData.reportFailure(recordItem, -121, "upload task need wifi connect");
                            ResultListener resultListener = configData.resultListener;
                            if(resultListener != null) {
                                resultListener.onMessage("upload task need wifi connect");
                            }
                            return;
                        }
                    }
                    try {
                        // The log is flushed first so entries still held in memory are written
                        // before the upload collects the beginTime..endTime range.
                        if(configData.logWriter != null) {
                            configData.logWriter.flushLog();
                        }

                        MultiTaskCallback iSonicResourceLoader = new MultiTaskCallback(23, configData, recordItem);
                        AppUtils3.uploadLogs(recordItem.beginTime, recordItem.endTime, configData.uploadParams, configData.uploadOptions, recordItem.traceTag, iSonicResourceLoader);
                    }
                    catch(Exception exception) {
                        // Only Exceptions are reported as -1. Errors propagate out of the handler.
                        configData.reportError(recordItem, -1, exception.toString());
                    }
                }
                else {
                    // Objects that are neither RecordItem nor PendingRequest are ignored.
                    if(message.obj instanceof PendingRequest) {
                        PendingRequest pendingRequest = (PendingRequest)message.obj;
                        String serverUrl = pendingRequest.serverUrl;
                        String appId = pendingRequest.appId;
                        UserTraceCallback userTraceCallback = pendingRequest.callback;

                        ProgressInfo param = configData.uploadParams;
                        com.ixtavio.cmn.an.f.b.a.c httpDelegate = configData.httpDelegate;
                        // With no delegate, the callback is never invoked, so a caller waiting on
                        // it gets neither success nor failure.
                        if(httpDelegate == null) {
                            logger.logWarn("upload_log_info", "check upload failed : HttpDelegate is null");
                            return;
                        }

                        try {
                            String packageName;
                            // Package name falls back to the application context, then to an empty
                            // string when that context is null.
                            if(TextUtils.isEmpty(param.packageName)) {
                                Context mContext = NetworkUtils.appContext;
                                packageName = mContext == null ? "" : mContext.getPackageName();
                            }
                            else {
                                packageName = param.packageName;
                            }

                            String checkUrl = UrlBuilder.buildCheckUrl(serverUrl, appId, param.deviceId, param.userId, packageName);

                            logger.logVerbose("doUploadChecker: " + checkUrl);
                            UserTraceConfigDto userTraceConfigDto = httpDelegate.b(checkUrl);
                            // The config counts as usable only if it carries a non-empty IMEI or
                            // open ID. Anything else, including a null result, goes to
                            // onLoadFailed.
                            if(userTraceConfigDto != null && (!TextUtils.isEmpty(userTraceConfigDto.getImei()) || !TextUtils.isEmpty(userTraceConfigDto.getOpenId()))) {
                                if(userTraceCallback != null) {
                                    logger.logInfo("upload_log_info", "need upload log");
                                    userTraceCallback.onConfigLoaded(userTraceConfigDto);
                                }
                            }
                            else if(userTraceCallback != null) {
                                userTraceCallback.onLoadFailed("userTraceConfigDto or device id is empty");
                            }
                        }
                        catch(Exception exception) {
                            if(userTraceCallback != null) {
                                userTraceCallback.onLoadFailed(exception.toString());
                            }
                        }
                    }
                }

                return;
            }
            case 12: {
                com.zk.adengine.lk_view.n labelView = ((com.zk.adengine.lk_view.n)this.target);

                com.zk.adengine.lk_sdk.h ac = labelView.b;

                super.handleMessage(message);
                // Only what == 0 is handled. It reports the playback position, then re-arms
                // itself.
                if(message.what == 0) {
                    try {
                        if(labelView.z) {
                            MediaPlayer player = labelView.q;
                            if(player != null) {
                                com.zk.adengine.lk_sdkwrapper.j wrapper = ac.b;
                                String path = labelView.y;
                                int index = labelView.C;
                                int currentPosition = player.getCurrentPosition();
                                int state = labelView.A;
                                HashMap params = labelView.F;
                                com.zk.adengine.lk_interfaces.b listener = wrapper.h_3;
                                if(listener != null) {
                                    listener.e(path, index, currentPosition, state, params);
                                }
                            }
                        }

                        // The loop stops once labelView.q is null or labelView.i is false.
                        // Clearing either one ends the periodic reports.
                        if(labelView.q == null || !labelView.i) {
                            return;
                        }

                        // Reschedules with the same what, so one message keeps this running every
                        // ac.S milliseconds.
                        this.sendEmptyMessageDelayed(0, ((long)ac.S));
                    }
                    catch(Throwable unused) {
                    }

                    return;
                }

                return;
            }
            case 13: {
                super.handleMessage(message);
                if(message.what == 1) {
                    com.heytap.mspsdk.proxy.b proxyHelper = (com.heytap.mspsdk.proxy.b)this.target;
                    com.zk.adengine.log.b logEntry = (com.zk.adengine.log.b)message.obj;
                    try {
                        JSONObject actionJson = new JSONObject();
                        // When the entry has no res_id, the name of the first file in
                        // <folder>/res_id_info is used, else "no_res_id". listFiles order is
                        // unspecified, so with several files the choice is arbitrary.
                        if(TextUtils.isEmpty(logEntry.b)) {
                            String fileFolder = logEntry.c;
                            String fileName = "no_res_id";
                            try {
                                if(!TextUtils.isEmpty(fileFolder)) {
                                    String separator = "/";
                                    // Adds the separator so "/data/x" and "/data/x/" both resolve
                                    // to "/data/x/res_id_info".
                                    if(!fileFolder.endsWith(separator)) {
                                        fileFolder = fileFolder + separator;
                                    }

                                    File[] files = new File(fileFolder + "res_id_info").listFiles();
                                    if(files != null && files.length > 0) {
                                        fileName = files[0].getName();
                                    }
                                }
                            }
                            catch(Throwable unused) {
                            }

                            // Written back to the entry, so later uses of it see the same res_id.
                            logEntry.b = fileName;
                        }

                        actionJson.put("action_message", logEntry.i);
                        actionJson.put("res_id", logEntry.b);
                        actionJson.put("ad_id", logEntry.f);
                        actionJson.put("user_id", logEntry.e);
                        actionJson.put("action_time", logEntry.h);
                        actionJson.put("res_type", logEntry.d);
                        actionJson.put("scene", logEntry.g);
                        actionJson.put("action", logEntry.j);
                        actionJson.put("ext", logEntry.k);

                        String encodedLog = new com.zk.adengine.log.a_2((Context)proxyHelper.a, actionJson.toString(), logEntry.e).toString();
                        JSONObject jsonObject = new JSONObject();
                        long timestamp = System.currentTimeMillis();
                        try {
                            jsonObject.put("appId", "adssdkdex");
                            jsonObject.put("timestamp", timestamp);
                            jsonObject.put("json", encodedLog);
                        }
                        catch(Exception runtimeeException) {
                        }

                        ZkViewSDK.getInstance().postLogToServer(logEntry.a, jsonObject.toString());
                    }
                    catch(Throwable e) {
                        e.printStackTrace();
                    }
                }

                return;
            }
            case 1: {
                Mp3EncodeThread mp3EncodeThread = (Mp3EncodeThread)this.target;
                int what = message.what;
                // what 1 and 2 shut down the same way. Drain all pending buffers first, drop
                // queued messages so nothing runs after close, flush and close, then quit the
                // looper. The handler cannot process anything afterwards.
                if(what == 1) {
                    while(mp3EncodeThread.encodeNextBuffer() > 0) {
                    }
                    this.removeCallbacksAndMessages(null);
                    Mp3EncodeThread.flushAndClose(mp3EncodeThread);
                    this.getLooper().quit();
                    return;
                }
                else if(what == 2) {
                    while(mp3EncodeThread.encodeNextBuffer() > 0) {
                    }
                    this.removeCallbacksAndMessages(null);
                    Mp3EncodeThread.flushAndClose(mp3EncodeThread);
                    this.getLooper().quit();
                    return;
                }

                return;
            }
            case 10: {
                com.zk.adengine.lk_view.d adViewController = (com.zk.adengine.lk_view.d)this.target;
                CopyOnWriteArrayList adViewListeners = adViewController.e;
                CopyOnWriteArrayList singleListener = adViewController.f;
                super.handleMessage(message);
                int what = message.what;
                // what 0 calls g() on each entry of singleListener. what 1 clears both lists. what
                // 2 forwards the position only while either list is empty. Any other value is
                // ignored.
                if(what != 0) {
                    if(what != 1) {
                        try {
                            // message.obj must be the position object for what 2. It is cast per
                            // listener and never read when the list is empty.
                            if(what == 2 && (adViewListeners.isEmpty() || singleListener.isEmpty())) {
                                // Iterating a CopyOnWriteArrayList works on a snapshot, so
                                // listeners added or removed meanwhile do not break the loop.
                                Iterator iterator = ((CopyOnWriteArrayList)adViewController.c).iterator();
                                while(iterator.hasNext()) {
                                    Object adViewListener = iterator.next();
                                    com.zk.adengine.lk_view.r pos = (com.zk.adengine.lk_view.r)message.obj;
                                    ((com.zk.adengine.lk_sdk.interfaces.a_2)adViewListener).a(pos.a, pos.b);
                                    ((com.zk.adengine.lk_sdk.interfaces.a_2)adViewListener).e();
                                }
                            }
                        }
                        catch(Throwable unused) {
                        }

                        return;
                    }

                    if(adViewListeners != null) {
                        adViewListeners.clear();
                    }
                    if(singleListener != null) {
                        singleListener.clear();
                    }

                    return;
                }

                try {
                    if(!singleListener.isEmpty()) {
                        Iterator iterator = singleListener.iterator();
                        while(iterator.hasNext()) {
                            ((com.zk.adengine.lk_sdk.interfaces.a_2)iterator.next()).g();
                        }
                    }

                    return;
                }
                catch(Throwable unused) {
                    return;
                }
            }
            case 2: {
                // Forwards to the wrapped handler on this handler's looper. BadTokenException,
                // thrown when a window is shown after its token is gone, and IllegalStateException
                // are swallowed. Other exceptions propagate.
                try {
                    ((Handler)this.target).handleMessage(message);
                }
                catch(WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
                catch(IllegalStateException e) {
                    e.printStackTrace();
                }

                return;
            }
            case 8: {
                com.zk.adengine.lk_sdk.h ac = (com.zk.adengine.lk_sdk.h)this.target;
                ac.q.setToNow();
                String second = com.zk.adengine.lk_sdk.h.c(ac.q.second);
                ac.e.f("second", second);
                // Always re-sends what 0 regardless of the incoming message, so one message starts
                // a one-second tick that lasts until removeMessages(0) or the looper quits.
                this.sendEmptyMessageDelayed(0, 1000);
                return;
            }
            case 3: {
                WheelView wv = (WheelView)this.target;
                int what = message.what;
                // Only 0x100 updates the dialog's selected item. selectedListener must be a
                // DialogSelectionListener whose owner is a WheelViewDialog.
                if(what == 0x100) {
                    if(wv.selectedListener != null) {
                        wv.getCurrentPosition();
                        Object selectionItem = wv.getSelectionItem();
                        ((WheelViewDialog)((DialogSelectionListener)wv.selectedListener).owner).selectedItem = selectionItem;
                    }
                }

                return;
            }
            case 4: {
                // Held weakly so pending messages don't keep a finished activity alive. A
                // collected activity makes every message a no-op.
                Activity activity = (Activity)((WeakReference)this.target).get();
                Bitmap screenshot = null;
                if(activity != null) {
                    if(message.what == 0x7B) { //123
                        View decorView = activity.getWindow().getDecorView();
                        View rootView = decorView.getRootView();
                        // Prefer the hidden snapshot API, fall back to the drawing cache
                        try {
                            Method createSnapshot = View.class.getDeclaredMethod("createSnapshot", Bitmap.Config.class, Integer.TYPE, Boolean.TYPE);
                            createSnapshot.setAccessible(true);
                            // RGB_565 uses 2 bytes per pixel, against 4 for ARGB_8888.
                            screenshot = (Bitmap)createSnapshot.invoke(rootView, Bitmap.Config.RGB_565, -1, Boolean.valueOf(false));
                        }
                        catch(Throwable unused3) {
                        }

                        if(screenshot == null) {
                            try {
                                rootView.setDrawingCacheEnabled(true);
                                rootView.buildDrawingCache(true);
                                // The bitmap is copied because turning the drawing cache off just
                                // below discards the cached bitmap.
                                screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
                                rootView.setDrawingCacheEnabled(false);
                            }
                            catch(Throwable unused) {
                            }
                        }

                        if(screenshot != null) {
                            HashMap mData = new HashMap();
                            // For 0x7B, message.obj must be a String, the activity name.
                            mData.put("activity_name", (String)message.obj);
                            BaseInfoEvent mEvent = new BaseInfoEvent("screenshot", screenshot, (byte) 4, null, mData);
                            SessionTracker.logger.track(mEvent);
                        }
                    }
                    else if(message.what == 0x7C) { //124
                        BaseInfoEvent mEvent = new BaseInfoEvent("Network_Info", RecordUtils.getNetworkType(), (byte) 4, null, null);
                        SessionTracker.logger.track(mEvent);
                    }
                }

                return;
            }
            case 7: {
                com.zk.adengine.lk_animation.Triple animator = (com.zk.adengine.lk_animation.Triple)this.target;
                com.zk.adengine.lk_sdk.h adContext = (com.zk.adengine.lk_sdk.h)animator.first;
                // Once adContext.F is set, pending ticks are removed and the loop ends. A new
                // message is needed to restart it.
                if(adContext.F) {
                    this.removeMessages(0);
                    return;
                }

                Iterator it = ((ArrayList)animator.second).iterator();
                while(it.hasNext()) {
                    com.zk.adengine.lk_animation.c timer = (com.zk.adengine.lk_animation.c)it.next();
                    if(timer.b) {
                        long now = SystemClock.uptimeMillis();
                        long elapsed = now - timer.a;
                        // A timer restarts when its period is reached or the clock difference is
                        // negative. Example: period 1000, started at 10000, now 11200 gives
                        // elapsed 1200, so it restarts at 11200 and receives 0.
                        if(elapsed >= timer.a() || elapsed < 0) {
                            timer.a = SystemClock.uptimeMillis();
                            elapsed = 0;
                        }

                        timer.b(elapsed);
                    }
                }

                // Next tick after adContext.n − 3 ms. For n = 16 that is 13 ms. Handler treats a
                // negative delay as 0.
                this.sendEmptyMessageDelayed(0, (long)((long)adContext.n - 3));
                return;
            }
            case 9: {
                com.zk.adengine.lk_sdkwrapper.b adResourceLoader = (com.zk.adengine.lk_sdkwrapper.b)this.target;
                String path = adResourceLoader.c;
                Bitmap decoded = null;
                int what = message.what;
                try {
                    if(what == 1) {
                        // what 1 decodes on this looper and posts the bitmap to handler h, where
                        // the view is updated. A missing file or empty path does nothing.
                        HashMap ad = (HashMap)message.obj;
                        View adImageView = (View)ad.get("param_view");
                        String resPath = (String)ad.get("param_path");
                        String adResIndex = (String)ad.get("ad_res_index");
                        if(!TextUtils.isEmpty(resPath) && new File(resPath).exists()) {
                            decoded = BitmapFactory.decodeFile(resPath);
                            Handler handler = adResourceLoader.h;
                            if(handler != null) {
                                handler.post(new com.zk.adengine.lk_sdkwrapper.g(this, adResIndex, adImageView, resPath, decoded));
                            }
                        }
                    }
                    else if(what == 2) {
                        // what 2 picks a random file from <path>/adres and sends a what 1 message
                        // to handler i. message.obj must be a HashMap holding "param_view".
                        if(!adResourceLoader.F) {
                            ArrayList<String> fileNames = new ArrayList<>();
                            File adresFolder = new File(path + "/adres");
                            if(adresFolder.exists()) {
                                File[] files=adresFolder.listFiles();
                                if(files != null) {
                                    for(int i=0; i< files.length; i++) {
                                        File f = files[i];
                                        if(!f.isDirectory()) {
                                            String fileName = f.getName();
                                            fileNames.add(fileName);
                                        }
                                    }

                                    // 随机加载一个
                                    int randomIndex = new Random().nextInt(fileNames.size());
                                    String adRes = fileNames.get(randomIndex);
                                    adResourceLoader.G = adRes;
                                    String adResPath = path+"adres/"+adResourceLoader.G;

                                    Message imageSetMessage = Message.obtain();
                                    HashMap m = new HashMap();
                                    m.put("param_view", ((HashMap)message.obj).get("param_view"));
                                    m.put("param_path", adResPath);
                                    m.put("ad_res_index", ""+com.zk.adengine.lk_sdkwrapper.b.g(adResourceLoader.G));
                                    imageSetMessage.obj = m;
                                    imageSetMessage.what = 1;
                                    if(new File(adResPath).exists()) {
                                        Handler imageSetHandler = adResourceLoader.i;
                                        if(imageSetHandler != null) {
                                            imageSetHandler.sendMessage(imageSetMessage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                catch(Throwable unused) {
                }

                return;
            }
            case 0: {
                ((AudioWaveView)this.target).invalidate();
                return;
            }
            case 14: {
                handleIdMessage(message);
                return;
            }
            default: {
                // Mode 5 never gets here because dispatchMessage intercepts it.
                super.handleMessage(message);
                return;
            }
        }
    }

    /**
     * what 2 unbinds and clears the service. what 1 queries the ID named by "IdType" and stores
     * it. what 3 queries without storing. Both 1 and 3 then notify lock.
     */
    private void handleIdMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		Bundle bundle = paramMessage.getData();
		String s = bundle.getString("IdType");
		if (paramMessage.what == 2) {
			IdServiceConnection idServiceConnection =  (IdServiceConnection)this.target;
			// Unbinding and clearing service happen under the connection's monitor. After this,
			// what 1 and 3 log 1009 and return.
			synchronized (idServiceConnection) {
				try {
					if (idServiceConnection.service != null) {
						if (idServiceConnection.context != null && idServiceConnection.connection != null) {
							idServiceConnection.context.unbindService(idServiceConnection.connection);
						}
						idServiceConnection.service = null;
					}
				} catch (Exception exception) {
					SonicFileUtils.reportError("1010", exception);
				}
				return;
			}
		}
		if (paramMessage.what != 3) {
			if (paramMessage.what == 1) {
				IdServiceConnection idServiceConnection = (IdServiceConnection)this.target;
				idServiceConnection.getClass();
				IdServiceConnection idServiceConnection1 = (IdServiceConnection)this.target;
				if (idServiceConnection1.service == null) {
					Log.e("IDHelper", idServiceConnection1.name + " 1009");
					return;
				}
				try {
					idServiceConnection1 = (IdServiceConnection)this.target;
					String str = idServiceConnection1.queryId(s);
					Context context = idServiceConnection1.context;
					int i = idServiceConnection1.providerType;
					// providerType 0 saves through IdProviderOPPO.instance. Every other value
					// saves through Singletons.sharedInstance.
					switch (i) {
						case 0:
							IdProviderOPPO.instance.saveId(context, s, str);
							break;
						case 1: {
							Singletons.sharedInstance.saveId(context, s, str);
							break;
						}
						default:
							Singletons.sharedInstance.saveId(context, s, str);
							break;
					}
	
					// Wakes one thread waiting on lock. This is skipped when service is null or
					// queryId throws, so such a waiter gets no wake-up from this message.
					synchronized (((IdServiceConnection)this.target).lock) {
						((IdServiceConnection)this.target).lock.notify();
					}
				} catch (RemoteException remoteException) {
					SonicFileUtils.reportError("1005", remoteException);
				} catch (Exception exception) {
					SonicFileUtils.reportError("1054", exception);
				}
				return;
			} 
		} else {
			IdServiceConnection idServiceConnection1 = (IdServiceConnection)this.target;
			if (idServiceConnection1.service == null) {
				Log.e("IDHelper", idServiceConnection1.name + " 1009");
				return;
			}
			idServiceConnection1 = (IdServiceConnection)this.target;
			try {
				idServiceConnection1.queryId(s);
				synchronized (((IdServiceConnection)this.target).lock) {
					((IdServiceConnection)this.target).lock.notify();
				}
			} catch (RemoteException remoteException) {
				SonicFileUtils.reportError("1055", remoteException);
			} catch (Exception exception) {
				SonicFileUtils.reportError("1056", exception);
			} 
		} 
	}

    /**
     * target stays null here. Mode 1 dereferences it, so it must be assigned before any message is
     * handled.
     */
    public MessageHandler(Looper looper) {
        super(looper);
        this.mode = 1;
    }

    public MessageHandler(Handler target) {
        // Binds to the current thread's looper. Creating this on a thread without a looper throws.
        super();
        this.mode = 2;
        this.target = target;
    }

    public MessageHandler(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public MessageHandler(Activity target) {
        this.mode = 4;
        this.target = new WeakReference<Activity>(target);
    }

    @Override
    public void dispatchMessage(Message message) {
        switch(this.mode) {
            // Mode 5 intercepts every message. handleMessage and posted Runnables never run. Each
            // message instead runs UiTask on the activity's UI thread, and is dropped when the
            // activity is null.
            case 5: {
                ActivityHolder3 holder = (ActivityHolder3)this.target;
                Activity activity = holder.activity;
                if(activity != null) {
                    activity.runOnUiThread(new UiTask(holder, 0));
                }
                return;
            }
        }

        super.dispatchMessage(message);
    }
}
