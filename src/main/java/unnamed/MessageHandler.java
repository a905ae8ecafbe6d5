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
                    synchronized(aiv) {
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
                        catch(Throwable unused) {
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
                            SessionTracker.logger.uploadInfo(mEvent);
                        }
                    }
                    else if(message.what == 0x7C) { //124
                        BaseInfoEvent mEvent = new BaseInfoEvent("Network_Info", RecordUtils.getNetworkType(), (byte) 4, null, null);
                        SessionTracker.logger.uploadInfo(mEvent);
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
		String idType = bundle.getString("IdType");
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
					String queriedId = idServiceConnection1.queryId(idType);
					Context context = idServiceConnection1.context;
					int i = idServiceConnection1.providerType;
					// providerType 0 saves through IdProviderOPPO.instance. Every other value
					// saves through Singletons.sharedInstance.
					switch (i) {
						case 0:
							IdProviderOPPO.instance.saveId(context, idType, queriedId);
							break;
						case 1: {
							Singletons.sharedInstance.saveId(context, idType, queriedId);
							break;
						}
						default:
							Singletons.sharedInstance.saveId(context, idType, queriedId);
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
				idServiceConnection1.queryId(idType);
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
        super.dispatchMessage(message);
    }
}
