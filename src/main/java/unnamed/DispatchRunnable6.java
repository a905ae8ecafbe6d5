package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;

import com.alipay.sdk.app.PayResultActivity;
import com.haibin.calendarview.CalendarLayout;
import com.hihonor.hm.common.report.StatReporter;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;
import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;
import com.briretra.audiorecord.mvp.ui.fragment.AudioListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MineFragment;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;
import com.briretra.audiorecord.mvp.ui.fragment.SplitFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditMusicFragment;
import com.briretra.audiorecord.service.FloatWindowService;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.SwitchButton;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runnable whose task is picked by code. The type that target must have depends on code, and a
 * target of the wrong type fails with ClassCastException when the runnable runs.
 */
public final class DispatchRunnable6 implements Runnable {
   public final int code;
   public Object target;

   /**
    * This constructor always sets code 11. The target is built from the activity's window and
    * stays null for a null activity.
    */
   public DispatchRunnable6(Activity activity) {
      this.code = 11;
      if (CommonUtils.isNotNull(activity) && this.target == null) {
         com.gyf.immersionbar.c bar = new com.gyf.immersionbar.c();
         bar.g = false;
         bar.h = false;
         bar.k = 0;
         bar.l = 0;
         new HashMap<>();
         bar.m = false;
         bar.b_3 = activity;
         bar.f(activity.getWindow());
         this.target = bar;
      }

   }

   public DispatchRunnable6(Object target, int code) {
      this.code = code;
      this.target = target;
   }

   private final void copySonicStream() {
      CacheWriter2 writer = (CacheWriter2) this.target;
      long totalLength = -1L;
      long offset = 0L;
      try {
         // The copy resumes at the sink's current position: the source is moved to the same
         // offset, so bytes already written are not copied twice.
         offset = writer.sink.position();
         writer.source.seek(offset);
         totalLength = writer.source.length();
         byte[] buffer = new byte[8192];
         while (true) {
            int read = writer.source.read(buffer);
            if (read == -1) {
               writer.finish();
               // Progress is forced to 100 only at end of stream. An interrupted or failed copy
               // keeps its last reported value.
               writer.progress = 100;
               writer.reportProgress(writer.progress);
               break;
            }
            Object lock = writer.lock;
            // The cancel check and the write share the lock. Once cancelled is set under the same
            // lock, no further chunk is written.
            synchronized (lock) {
               // stop copying once the thread is interrupted or the writer was cancelled
               if (Thread.currentThread().isInterrupted() || writer.cancelled) {
                  break;
               }
               writer.sink.write(buffer, read);
            }
            offset += (long) read;
            writer.notifyProgress(offset, totalLength);
         }
      } catch (Throwable e) {
         // A failure counts in writeCount and is logged, not rethrown. totalLength stays -1 if the
         // failure comes before the source length is read.
         writer.writeCount.incrementAndGet();
         CacheWriter2.logError(e);
      } finally {
         writer.close();
         writer.notifyProgress(offset, totalLength);
      }
   }

   private final void runSonicFlow() {
      SonicSession session = (SonicSession) this.target;
      Long zeroValue = 0L;
      // runSonicFlow only runs for a session whose state is 1; any other state is logged and the
      // whole flow, including the request, is skipped.
      if (1 != session.state.get()) {
         SonicLogger.log(6, "SonicSdk_SonicSession", "session(" + session.sessionId + ") runSonicFlow error:sessionState=" + session.state.get() + ".");
         return;
      }
      session.timing.startTime = System.currentTimeMillis();
      // requestRecord is fetched separately from record. The request headers below read eTag and
      // templateTag from requestRecord, not from record, whose fields are cleared further down
      // when the cache fails verification.
      SessionRecord requestRecord = DensityUtil.getSessionRecord(session.sessionKey);
      session.sonicHelper.getClass();
      SessionRecord record = DensityUtil.getSessionRecord(session.sessionKey);
      String cacheHtml;
      boolean cacheEmpty;
      if (!TextUtils.isEmpty(record.eTag) && !TextUtils.isEmpty(record.htmlSha1)) {
         String sessionKey = session.sessionKey;
         SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
         SessionRecord storedRecord = DensityUtil.querySessionRecord(database, sessionKey);
         if (storedRecord != null) {
            // The hit count is bumped in the database as soon as both eTag and htmlSha1 are
            // present, before the cache file is read or checked.
            storedRecord.cacheHitCount++;
            database.update("SessionData", DensityUtil.toContentValues(sessionKey, storedRecord), "sessionID=?", new String[]{sessionKey});
         }
         String cachePath = SonicFileUtils.getCachePath(session.sessionKey);
         cacheHtml = SonicFileUtils.readFile(new File(cachePath));
         cacheEmpty = TextUtils.isEmpty(cacheHtml);
         if (cacheEmpty) {
            StringBuilder builder = new StringBuilder("session(");
            SonicLogger.log(6, "SonicSdk_DefaultSonicCacheInterceptor", MiscHelpers.appendLong(session.sessionId, ") runSonicFlow error:cache data is null.", builder));
         } else {
            ((SonicConfig) CacheConfig.getSonicManager().config).getClass();
            String htmlSha1 = record.htmlSha1;
            // The cached HTML is only used when its SHA-1 equals the stored htmlSha1. On a
            // mismatch it is dropped, so a stale or damaged file is never shown.
            if (!TextUtils.isEmpty(cacheHtml) && !TextUtils.isEmpty(htmlSha1) && htmlSha1.equals(SonicLogger.sha1(cacheHtml))) {
               StringBuilder builder = new StringBuilder("session(");
               SonicLogger.log(4, "SonicSdk_DefaultSonicCacheInterceptor", MiscHelpers.appendLong(session.sessionId, ") runSonicFlow verify html cache with sha1 success.", builder));
            } else {
               ((SonicRuntimeImpl) CacheConfig.getSonicManager().runtime).getClass();
               StringBuilder builder = new StringBuilder("session(");
               SonicLogger.log(6, "SonicSdk_DefaultSonicCacheInterceptor", MiscHelpers.appendLong(session.sessionId, ") runSonicFlow error:verify html cache with sha1 fail.", builder));
               cacheHtml = "";
               cacheEmpty = true;
            }
         }
      } else {
         StringBuilder builder = new StringBuilder("session(");
         SonicLogger.log(4, "SonicSdk_DefaultSonicCacheInterceptor", MiscHelpers.appendLong(session.sessionId, ") runSonicFlow : session data is empty.", builder));
         cacheHtml = "";
         cacheEmpty = true;
      }

      // An empty, missing or unverified cache removes the cached files and resets every field of
      // the in-memory record to empty or zero, so this session starts again from a first load.
      if (cacheEmpty) {
         long removeStart = System.currentTimeMillis();
         SonicLogger.removeCache(session.sessionKey);
         record.eTag = "";
         record.templateTag = "";
         record.htmlSha1 = "";
         record.htmlSize = 0L;
         record.templateUpdateTime = 0L;
         record.cacheExpiredTime = 0L;
         record.cacheHitCount = 0;
         record.unavailableTime = 0L;
         StringBuilder builder = new StringBuilder("session(").append(session.sessionId).append(") runSonicFlow:verify error so remove session cache, cost ");
         SonicLogger.log(4, "SonicSdk_DefaultSonicCacheInterceptor", MiscHelpers.appendLong(System.currentTimeMillis() - removeStart, "ms.", builder));
      }

      session.timing.endTime = System.currentTimeMillis();
      StringBuilder verifyBuilder = new StringBuilder("session(").append(session.sessionId).append(") runSonicFlow verify cache cost ");
      SessionTiming verifyTiming = session.timing;
      SonicLogger.log(4, "SonicSdk_SonicSession", MiscHelpers.appendLong(verifyTiming.endTime - verifyTiming.startTime, " ms", verifyBuilder));
      Handler handler = session.handler;
      Message cacheMessage = handler.obtainMessage(5);
      // Message 5 with arg1 2 carries the verified cached HTML; arg1 1 with no obj means there is
      // no cache and the first-load path is used.
      if (!TextUtils.isEmpty(cacheHtml)) {
         cacheMessage.arg1 = 2;
         cacheMessage.obj = cacheHtml;
      } else {
         StringBuilder builder = new StringBuilder("session(");
         SonicLogger.log(4, "SonicSdk_QuickSonicSession", MiscHelpers.appendLong(session.sessionId, ") runSonicFlow has no cache, do first load flow.", builder));
         cacheMessage.arg1 = 1;
      }

      handler.sendMessage(cacheMessage);
      for (WeakReference reference : (CopyOnWriteArrayList<WeakReference>) session.listeners) {
         if (reference.get() != null) {
            ThrowHelper2.throwClassCast();
            break;
         }
      }

      // hadNoCache is captured here, after verification, and decides later between the first-load
      // branch and the cached branch.
      boolean hadNoCache = TextUtils.isEmpty(cacheHtml);
      ((SonicRuntimeImpl) CacheConfig.getSonicManager().runtime).getClass();
      session.timing.requestTime = System.currentTimeMillis();
      session.sonicHelper.getClass();
      Intent requestIntent = new Intent();
      String requestKey = session.sessionKey;
      String eTag = requestRecord.eTag;
      String templateTag = requestRecord.templateTag;
      SonicLogger.log(4, "SonicSdk_SonicSession", new StringBuilder(TextJoiner.join("Session (", requestKey, ") send sonic request, etag=(", eTag, "), templateTag=(")).append(templateTag).append(")").toString());
      requestIntent.putExtra("eTag", requestRecord.eTag);
      requestIntent.putExtra("template-tag", requestRecord.templateTag);
      ((SonicRuntimeImpl) CacheConfig.getSonicManager().runtime).getClass();
      if (!TextUtils.isEmpty(null)) {
         requestIntent.putExtra("dns-prefetch-address", (String) null);
         session.timing.getClass();
      }

      SonicRuntimeImpl runtime = (SonicRuntimeImpl) CacheConfig.getSonicManager().runtime;
      ((SonicConfig) CacheConfig.getSonicManager().config).getClass();
      requestIntent.putExtra("Cookie", session.requestIntent.getStringExtra("Cookie"));
      runtime.getClass();
      requestIntent.putExtra("User-Agent",
            !TextUtils.isEmpty("Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36")
            ? "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36 Sonic/2.0.0"
            : "Sonic/2.0.0");
      session.connection = new SonicSessionConnection(session, requestIntent);
      SonicSessionConnection server = session.connection;
      server.getClass();
      long connectStart = System.currentTimeMillis();
      TtsSynthesisListener serverConnection = server.connection;
      int resultCode;
      synchronized (serverConnection) {
         resultCode = serverConnection.connect();
      }

      SessionTiming connectTiming = server.session.timing;
      System.currentTimeMillis();
      connectTiming.getClass();
      SonicLogger.flush();
      CommonUtils2.appendAndLog(new StringBuilder("session(").append(server.session.sessionKey).append(") server connect cost = ")
            .append(System.currentTimeMillis() - connectStart), " ms.", "SonicSdk_SonicServer", 3);
      if (resultCode == 0) {
         long responseStart = System.currentTimeMillis();
         URLConnection urlConnection = (URLConnection) server.connection.output;
         int responseCode;
         if (urlConnection instanceof HttpURLConnection) {
            try {
               responseCode = ((HttpURLConnection) urlConnection).getResponseCode();
            } catch (Throwable e) {
               String errorMessage = e.getMessage();
               SonicLogger.log(6, "SonicSdk_SonicSessionConnection", "getResponseCode error:" + errorMessage);
               if (e instanceof IOException) {
                  // Failure codes: -902 for a socket timeout or a message containing
                  // "timeoutexception", -901 for any other IOException, -903 for a
                  // NullPointerException, and -1 for anything else or for a connection that is not
                  // HTTP.
                  responseCode = e instanceof SocketTimeoutException
                        || !TextUtils.isEmpty(errorMessage) && errorMessage.contains("timeoutexception") ? -902 : -901;
               } else if (e instanceof NullPointerException) {
                  responseCode = -903;
               } else {
                  responseCode = -1;
               }
            }
         } else {
            responseCode = -1;
         }

         server.state = responseCode;
         SessionTiming responseTiming = server.session.timing;
         System.currentTimeMillis();
         responseTiming.getClass();
         SonicLogger.flush();
         CommonUtils2.appendAndLog(new StringBuilder("session(").append(server.session.sessionKey).append(") server response cost = ")
               .append(System.currentTimeMillis() - responseStart), " ms.", "SonicSdk_SonicServer", 3);
         int state = server.state;
         checkHeaders: {
            // Only a 200 response is examined here. A weak tag is normalised: lowercased, "w/"
            // removed and quotes removed, so W/"AbC" becomes abc. If it then equals the eTag sent
            // in the request, the response is treated as 304.
            if (304 != state && 200 == state) {
               String responseETag = server.getHeaderValue("eTag");
               if (!TextUtils.isEmpty(responseETag) && responseETag.toLowerCase().startsWith("w/")) {
                  server.setHeader("eTag", responseETag.toLowerCase().replace("w/", "").replace("\"", ""));
               }

               String requestETag = server.intent.getStringExtra("eTag");
               String currentETag = server.getHeaderValue("eTag");
               if (!TextUtils.isEmpty(requestETag) && requestETag.equals(currentETag)) {
                  server.state = 304;
               } else {
                  Map headers = server.connection.getHeaders();
                  if (headers != null && !headers.isEmpty()) {
                     // If any of cache-offline, template-change or template-tag is present, the
                     // loop leaves the block at once. Other header names are skipped.
                     for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        if (!TextUtils.isEmpty((CharSequence) entry.getKey())) {
                           String headerName = ((String) entry.getKey()).toLowerCase();
                           if (!headerName.equals("cache-offline") && !headerName.equals("template-change")
                                 && !headerName.equals("template-tag")) {
                              continue;
                           }
                           break checkHeaders;
                        }
                     }
                  }

                  server.session.sonicHelper.getClass();
               }
            }
         }

         // resultCode is reset to 0 so the block below runs. The real response state is then read
         // from the connection.
         resultCode = 0;
      }

      if (resultCode == 0) {
         // From here on resultCode holds the response state (200, 304 or a negative failure code),
         // not the result of connect.
         resultCode = session.connection.state;
         long headersStart = System.currentTimeMillis();
         Map headers = session.connection.getHeaders();
         SonicLogger.flush();
         StringBuilder headersBuilder = new StringBuilder("session(").append(session.sessionId).append(") connection get header fields cost = ");
         SonicLogger.log(3, "SonicSdk_SonicSession", MiscHelpers.appendLong(System.currentTimeMillis() - headersStart, " ms.", headersBuilder));
         long cookiesStart = System.currentTimeMillis();
         // In session mode 2 the cookies are set by a posted background task. In any other mode
         // they are set on this thread before the response is handled.
         int asyncCookies = 2 == session.sessionMode.get() ? 1 : 0;
         if (headers != null) {
            String cookieKey = "Set-Cookie".toLowerCase();
            List cookies = (List) ((ConcurrentHashMap) headers).get(cookieKey);
            if (cookies != null && cookies.size() != 0) {
               if (asyncCookies == 0) {
                  ((SonicRuntimeImpl) CacheConfig.getSonicManager().runtime).setCookies(session.sessionUrl, cookies);
               } else {
                  SonicLogger.log(4, "SonicSdk_SonicSession", "setCookiesFromHeaders asynchronous in new thread.");
                  ((SonicRuntimeImpl) CacheConfig.getSonicManager().runtime).postTask(new TaskRunnable4(15, session, cookies));
               }
            }
         }

         SonicLogger.flush();
         StringBuilder cookiesBuilder = new StringBuilder("session(").append(session.sessionId).append(") connection set cookies cost = ");
         SonicLogger.log(3, "SonicSdk_SonicSession", MiscHelpers.appendLong(System.currentTimeMillis() - cookiesStart, " ms.", cookiesBuilder));
      }

      StringBuilder connectionBuilder = new StringBuilder("session(").append(session.sessionId).append(") handleFlow_Connection: respCode = ").append(resultCode).append(", cost ");
      SonicLogger.log(4, "SonicSdk_SonicSession", MiscHelpers.appendLong(System.currentTimeMillis() - session.timing.requestTime, " ms.", connectionBuilder));
      handleResponse: {
         // A session destroyed while waiting for the server gets no response handling, but it
         // still falls through to finishSession below.
         if (session.isDestroyed()) {
            StringBuilder builder = new StringBuilder("session(");
            SonicLogger.log(6, "SonicSdk_SonicSession", MiscHelpers.appendLong(session.sessionId, ") handleFlow_Connection error: destroy before server response!", builder));
         } else {
            String sonicLink = session.connection.getHeaderValue("sonic-link");
            if (!TextUtils.isEmpty(sonicLink)) {
               List linkTags = Arrays.asList(sonicLink.split(";"));
               session.linkTags = linkTags;
               if (linkTags != null && !linkTags.isEmpty()) {
                  ((SonicRuntimeImpl) CacheConfig.getSonicManager().runtime).postTask(new SwitchTaskRunnable(session, 22));
               }
            }

            if (304 == resultCode) {
               StringBuilder builder = new StringBuilder("session(");
               SonicLogger.log(4, "SonicSdk_SonicSession", MiscHelpers.appendLong(session.sessionId, ") handleFlow_Connection: Server response is not modified.", builder));
               Handler notModifiedHandler = session.handler;
               Message notModifiedMessage = notModifiedHandler.obtainMessage(1);
               notModifiedMessage.arg1 = 304;
               notModifiedMessage.arg2 = 304;
               notModifiedHandler.sendMessage(notModifiedMessage);
               for (WeakReference reference : (CopyOnWriteArrayList<WeakReference>) session.listeners) {
                  if (reference.get() == null) {
                     continue;
                  }
                  ThrowHelper2.throwClassCast();
                  return;
               }
            } else if (200 != resultCode) {
               session.sonicHelper.getClass();
               for (WeakReference reference : (CopyOnWriteArrayList<WeakReference>) session.listeners) {
                  if (reference.get() != null) {
                     ThrowHelper2.throwClassCast();
                     break;
                  }
               }
               ((SonicRuntimeImpl) CacheConfig.getSonicManager().runtime).getClass();
               CommonUtils2.appendAndLog(new StringBuilder("session(").append(session.sessionId)
                     .append(") handleFlow_Connection error: response code(").append(resultCode), ") is not OK!",
                     "SonicSdk_SonicSession", 6);
            } else {
               String cacheOffline = session.connection.getHeaderValue("cache-offline");
               CommonUtils2.appendAndLog(new StringBuilder("session(").append(session.sessionId).append(") handleFlow_Connection: cacheOffline is ")
                     .append(cacheOffline), ".", "SonicSdk_SonicSession", 4);
               // cache-offline "http" marks the page as not to be served from cache. If a cached
               // page was already offered, the pending message 5 is removed and message 10 is sent
               // instead.
               if ("http".equalsIgnoreCase(cacheOffline)) {
                  if (!hadNoCache) {
                     Handler httpHandler = session.handler;
                     httpHandler.removeMessages(5);
                     httpHandler.sendMessage(httpHandler.obtainMessage(10));
                  }

                  long now = System.currentTimeMillis();
                  ((SonicConfig) CacheConfig.getSonicManager().config).getClass();
                  // 21600000 ms is 6 hours. The session is marked unavailable until then, counting
                  // from now.
                  long unavailableTime = now + 21600000L;
                  String sessionKey = session.sessionKey;
                  SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
                  SessionRecord storedRecord = DensityUtil.querySessionRecord(database, sessionKey);
                  if (storedRecord != null) {
                     storedRecord.unavailableTime = unavailableTime;
                     database.update("SessionData", DensityUtil.toContentValues(sessionKey, storedRecord), "sessionID=?", new String[]{sessionKey});
                  } else {
                     ContentValues values = new ContentValues();
                     values.put("sessionID", sessionKey);
                     values.put("eTag", "Unknown");
                     values.put("htmlSha1", "Unknown");
                     values.put("htmlSize", zeroValue);
                     values.put("templateTag", (String) null);
                     values.put("templateUpdateTime", zeroValue);
                     values.put("cacheExpiredTime", zeroValue);
                     values.put("UnavailableTime", Long.valueOf(unavailableTime));
                     values.put("cacheHitCount", Integer.valueOf(0));
                     database.insert("SessionData", null, values);
                  }

                  for (WeakReference reference : (CopyOnWriteArrayList<WeakReference>) session.listeners) {
                     if (reference.get() == null) {
                        continue;
                     }
                     ThrowHelper2.throwClassCast();
                     return;
                  }
               } else if (hadNoCache) {
                  session.responseStream = session.connection.openStream(session.interceptInvoked);
                  if (session.responseStream != null) {
                     String html = session.connection.getHtml(false);
                     boolean noCompletionData = TextUtils.isEmpty(html);
                     CommonUtils2.appendAndLog(new StringBuilder("session(").append(session.sessionId)
                           .append(") handleFlow_FirstLoad:hasCompletionData=").append(!noCompletionData), ".",
                           "SonicSdk_QuickSonicSession", 4);
                     session.handler.removeMessages(5);
                     Message firstLoadMessage = session.handler.obtainMessage(6);
                     firstLoadMessage.obj = html;
                     firstLoadMessage.arg1 = !noCompletionData ? 2 : 1;
                     session.handler.sendMessage(firstLoadMessage);
                     for (WeakReference reference : (CopyOnWriteArrayList<WeakReference>) session.listeners) {
                        if (reference.get() == null) {
                           continue;
                        }
                        ThrowHelper2.throwClassCast();
                        break handleResponse;
                     }

                     String offlineMode = session.connection.getHeaderValue("cache-offline");
                     session.sonicHelper.getClass();
                     if (SonicLogger.offlineMatches(offlineMode, session.connection.getHeaders())) {
                        // The first-load HTML is saved only when the offline mode allows caching,
                        // the HTML is non-empty, caching was not cancelled, and interception was
                        // not invoked.
                        if (!noCompletionData && !session.cacheCancelled.get() && !session.interceptInvoked.get()) {
                           session.finishSession();
                           session.saveCache(html);
                        }
                     } else {
                        CommonUtils2.appendAndLog(new StringBuilder("session(").append(session.sessionId)
                              .append(") handleFlow_FirstLoad:offline->").append(offlineMode),
                              " , so do not need cache to file.", "SonicSdk_QuickSonicSession", 4);
                     }
                  } else {
                     StringBuilder builder = new StringBuilder("session(");
                     SonicLogger.log(6, "SonicSdk_QuickSonicSession", MiscHelpers.appendLong(session.sessionId, ") handleFlow_FirstLoad error:server.getResponseStream is null!", builder));
                  }
               } else if (!TextUtils.isEmpty(cacheOffline) && !"false".equalsIgnoreCase(cacheOffline)) {
                  String responseETag = session.connection.getHeaderValue("eTag");
                  String templateChange = session.connection.getHeaderValue("template-change");
                  // Both an eTag and a template-change header are required. Without either one the
                  // cache is removed.
                  if (!TextUtils.isEmpty(responseETag) && !TextUtils.isEmpty(templateChange)) {
                     // A template-change of "false" or "0" means only the data changed, so the
                     // JSON data is applied instead of reloading the HTML.
                     if (!"false".equals(templateChange) && !"0".equals(templateChange)) {
                        String html = session.connection.getHtml(session.wantHtml.get());
                        Throwable templateError;
                        templateChangeFailed: {
                           long readStart;
                           String offlineMode;
                           boolean wantHtml;
                           try {
                              SonicLogger.log(4, "SonicSdk_QuickSonicSession", "handleFlow_TemplateChange.");
                              readStart = System.currentTimeMillis();
                              // The HTML is read from a newly opened stream only when the first
                              // read gave nothing. A null stream ends the handling.
                              if (TextUtils.isEmpty(html)) {
                                 session.responseStream = session.connection.openStream(session.offlineFlag);
                                 if (session.responseStream == null) {
                                    SonicLogger.log(6, "SonicSdk_QuickSonicSession", "session(" + session.sessionId + ") handleFlow_TemplateChange error:server.getResponseStream = null!");
                                    break handleResponse;
                                 }

                                 html = session.connection.getHtml(session.wantHtml.get());
                              }

                              offlineMode = session.connection.getHeaderValue("cache-offline");
                              wantHtml = session.wantHtml.get();
                           } catch (Throwable e) {
                              templateError = e;
                              break templateChangeFailed;
                           }

                           Handler templateHandler = session.handler;
                           try {
                              // Without wantHtml the template HTML goes out as message 8 and
                              // replaces pending message 5. arg1 stays 0 only when the offline
                              // mode is "store", and is 1 otherwise. With wantHtml, message 1 is
                              // sent with 2000 in both args.
                              if (!wantHtml) {
                                 templateHandler.removeMessages(5);
                                 Message templateMessage = session.handler.obtainMessage(8);
                                 templateMessage.obj = html;
                                 if (!"store".equals(offlineMode)) {
                                    templateMessage.arg1 = 1;
                                 }
                                 session.handler.sendMessage(templateMessage);
                              } else {
                                 Message templateMessage = templateHandler.obtainMessage(1);
                                 templateMessage.arg1 = 2000;
                                 templateMessage.arg2 = 2000;
                                 session.handler.sendMessage(templateMessage);
                              }

                              for (WeakReference reference : (CopyOnWriteArrayList<WeakReference>) session.listeners) {
                                 if (reference.get() != null) {
                                    throw new ClassCastException();
                                 }
                              }

                              SonicLogger.flush();
                              SonicLogger.log(3, "SonicSdk_QuickSonicSession", "session(" + session.sessionId + ") read byte stream cost "
                                    + (System.currentTimeMillis() - readStart) + " ms, wasInterceptInvoked: " + session.interceptInvoked.get());
                              session.sonicHelper.getClass();
                              if (SonicLogger.offlineMatches(offlineMode, session.connection.getHeaders())) {
                                 session.finishSession();
                                 if (!TextUtils.isEmpty(html)) {
                                    session.saveCache(html);
                                 }
                                 break handleResponse;
                              }

                              // Offline mode "false" removes the cache. Any other mode that does
                              // not match keeps the cache but does not write the new HTML.
                              if ("false".equals(offlineMode)) {
                                 SonicLogger.removeCache(session.sessionKey);
                                 SonicLogger.log(4, "SonicSdk_QuickSonicSession", "handleClientCoreMessage_TemplateChange:offline mode is 'false', so clean cache.");
                                 break handleResponse;
                              }

                              SonicLogger.log(4, "SonicSdk_QuickSonicSession", "session(" + session.sessionId + ") handleFlow_TemplateChange:offline->" + offlineMode + " , so do not need cache to file.");
                              break handleResponse;
                           } catch (Throwable e) {
                              templateError = e;
                           }
                        }

                        SonicLogger.log(3, "SonicSdk_QuickSonicSession", "session(" + session.sessionId + ") handleFlow_TemplateChange error:" + templateError.getMessage());
                     } else {
                        session.applyTemplateChange(session.connection.getJsonData());
                     }
                  } else {
                     SonicLogger.log(6, "SonicSdk_SonicSession", MessageFormatter.appendParts(new StringBuilder("session(").append(session.sessionId)
                           .append(") handleFlow_Connection error: eTag is ( ").append(responseETag),
                           " ) , templateChange is ( ", templateChange, " )!"));
                     SonicLogger.removeCache(session.sessionKey);
                  }
               } else {
                  StringBuilder builder = new StringBuilder("session(");
                  SonicLogger.log(6, "SonicSdk_SonicSession", MiscHelpers.appendLong(session.sessionId, ") handleFlow_Connection error: Cache-Offline is empty or false!", builder));
                  SonicLogger.removeCache(session.sessionKey);
               }
            }
         }
      }

      SessionTiming finishTiming = session.timing;
      System.currentTimeMillis();
      finishTiming.getClass();
      // Every path that leaves handleResponse ends here, so the session is finished and running is
      // cleared whether the response was handled, failed or arrived after destroy.
      session.finishSession();
      session.running.set(false);
      if (session.shouldForceDestroy()) {
         StringBuilder builder = new StringBuilder("session(");
         SonicLogger.log(4, "SonicSdk_SonicSession", MiscHelpers.appendLong(session.sessionId, ") runSonicFlow:send force destroy message.", builder));
      }
   }

   /**
    * Removes the bar from the shared registry and clears target. After this, every method here
    * that checks for a null target does nothing.
    */
   public void destroyImmersion() {
      com.gyf.immersionbar.c bar = (com.gyf.immersionbar.c) this.target;
      if (bar != null) {
         if (bar.b_3 != null) {
            int observerState = NavigationBarObserver.DEFAULT;
            ArrayList list = ImmersionRegistry.holder.list;
            if (list != null) {
               list.remove(bar);
            }

            int observerMode = SettingsContentObserver.DEFAULT_MODE;
            SettingsContentObserver observer = MainThreadUtil.mainExecutor;
            bar.i.getClass();
            observer.getClass();
         }

         if (bar.h) {
            com.gyf.immersionbar.c parent = bar.f;
            if (parent != null) {
               parent.i.getClass();
            }
         }

         bar.m = false;
         this.target = null;
      }

   }

   /**
    * Does nothing unless the bar is active (m), g is clear and i is present. On EMUI 3 with i.l
    * set, it calls e() and returns early.
    */
   public void applyNavigationBar() {
      com.gyf.immersionbar.c bar = (com.gyf.immersionbar.c) this.target;
      if (bar != null && !bar.g && bar.m && bar.i != null) {
         if (MiscUtils2.isEmui3() && bar.i.l) {
            bar.e();
            return;
         }

         bar.i.getClass();
      }

   }

   // Each code selects the task this runnable performs.
   @Override
   public final void run() {
      switch (this.code) {
      case 0:
         // The priority is lowered before the wrapped runnable starts, so the whole task runs at
         // the lower priority.
         android.os.Process.setThreadPriority(10);
         ((Runnable) this.target).run();
         break;
      case 1: {
         LogUtil.e("音频播放,关闭播放");
         PlaybackCompletionListener listener = (PlaybackCompletionListener) ((UiUpdateRunnable) this.target).target;
         listener.activity.setPlayingState(false);
         AudioClipActivity activity = listener.activity;
         // The play position is reset before resetPlayer, so the reset player starts from 0.
         activity.playPosition = 0;
         activity.resetPlayer();
         listener.activity.playing = false;
         break;
      }
      case 2:
         ((AudioListFragment) this.target).viewPager.setCurrentItem(0);
         break;
      case 3:
         ((AudioWaveLayout) this.target).resetPlayback();
         break;
      case 4: {
         CalendarCallFragment fragment = (CalendarCallFragment) this.target;
         AudioBean bean = fragment.selectedBean;
         if (TextUtil.isEmpty(bean.getFilePath())) {
            fragment.audioAdapter.downloadAudio(bean);
         } else {
            fragment.handleAudioAction(bean);
         }
         break;
      }
      case 5: {
         CalendarLayout layout = (CalendarLayout) this.target;
         View contentView = layout.i;
         ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", new float[]{contentView.getTranslationY(), -layout.m});
         // A duration of 0 moves the content straight to -m. The listeners still receive the
         // update and end callbacks.
         animator.setDuration(0L);
         animator.addUpdateListener(new AnimUpdateListener(this, 2));
         animator.addListener(new AnimationCallback(this, 2));
         animator.start();
         break;
      }
      case 6:
         ((PopupHolder) this.target).owner.dialog.dismiss();
         break;
      case 7: {
         ProgressSink sink = (ProgressSink) this.target;
         RequestBodyWrapper requestBody = sink.requestBody;
         requestBody.listener.onProgress(sink.bytesWritten, requestBody.length);
         break;
      }
      case 8: {
         EditMusicFragment fragment = (EditMusicFragment) this.target;
         int segmentCount = fragment.segmentCount;
         int musicOffset = fragment.musicOffset;
         // The total length is the sum of the three parts. For example, 10 segments, an offset of
         // 3 and 2 padding units give 15.
         int total = segmentCount + musicOffset + fragment.paddingUnits;
         fragment.mixWaveLayout.setupWaves(total, segmentCount, musicOffset, fragment.selectedMusic.getName());
         // isReady is set only after the mix layout has been updated.
         fragment.isReady = true;
         break;
      }
      case 9: {
         FloatWindowService service = (FloatWindowService) ((IndexedTimerTask) this.target).target;
         if (service.controller != null) {
            FloatWindowManager.setPercentText(service.recordTime);
         }
         break;
      }
      case 10:
         HomeFragment.showVoicePopup((HomeFragment) this.target);
         break;
      case 12:
         if (((LottieTask) this.target).result != null) {
            Result result = ((LottieTask) this.target).result;
            Object value = result.value;
            LottieTask task = (LottieTask) this.target;
            if (value != null) {
               synchronized (task) {
                  // Listeners are called from a copy of the list, under the task's lock, so a
                  // listener may change the list during its callback. A null value reports the
                  // error instead.
                  for (Iterator iterator = new ArrayList<>(task.successListeners).iterator(); iterator.hasNext();) {
                     LottieListener listener = (LottieListener) iterator.next();
                     listener.onResult(value);
                  }
               }
            } else {
               LottieTask.notifyFailure(task, result.error);
            }
         }
         break;
      case 13: {
         long uptimeMillis = SystemClock.uptimeMillis();
         // next whole second
         long nextTick = 1000L - uptimeMillis % 1000L + uptimeMillis;
         // The next tick is posted before the balance check. This lets removeCallbacks below
         // cancel that pending post when the balance runs out.
         MainActivity activity = (MainActivity) this.target;
         Handler timerHandler = activity.timerHandler;
         DispatchRunnable6 timerTask = activity.timerTask;
         timerHandler.postAtTime(timerTask, nextTick);
         activity.tickCount++;
         StringBuilder builder = new StringBuilder("计时：");
         MiscHelpers.logBuilder(activity.tickCount, builder);
         int tickCount = activity.tickCount;
         // The check runs every 60 ticks. The tickCount != 0 guard matters after the reset to -18:
         // counting up from there passes through 0, which is skipped, so the next check comes 78
         // ticks later, at 60.
         if (tickCount % 60 == 0 && tickCount != 0) {
            AppConfig config = AppConfigHolder.defaultConfig;
            int balance = config.coinBalance;
            if (balance > 0) {
               // Each check takes 10 from the balance. A balance of 15 leaves 5; a balance of 10
               // leaves 0, stores "0" and shows the last-payment toast. Only a balance of 0 or
               // less ends the call.
               int remaining = balance - 10;
               if (remaining <= 0) {
                  config.setCoinBalance("0");
                  LogUtil.e("余额最后一次了");
                  ToastUtil.show(activity.getString(R.string.coin_pay_last_one_toast), 8000);
               } else {
                  config.setCoinBalance("" + remaining);
                  LogUtil.e("余额十分充足");
               }
            } else {
               config.setCoinBalance("0");
               activity.endCall();
               LogUtil.e("余额不足了");
               LogUtil.e("结束计时=============");
               timerHandler.removeCallbacks(timerTask);
               activity.tickCount = -18;
            }

            LogUtil.e("检查开始===========：" + activity.tickCount + "\n" + "余额数量是：" + config.coinBalance + "\n" + "检查完毕===========");
            MineFragment mineFragment = activity.mineFragment;
            if (mineFragment != null) {
               mineFragment.refreshUser();
            }
         }
         break;
      }
      case 14:
         ((NiceVideoPlayerController) ((IndexedTimerTask) this.target).target).l();
         break;
      case 15:
         ((PayResultActivity) this.target).finish();
         break;
      case 16:
         this.copySonicStream();
         break;
      case 17: {
         BaseDialog vipDialog = ((RecordFragment) this.target).vipDialog;
         if (vipDialog != null) {
            vipDialog.show();
         }
         break;
      }
      case 18: {
         RecordManager manager = (RecordManager) this.target;
         manager.stopAndReset();
         manager.isServiceRunning = false;
         break;
      }
      case 19: {
         ServerListFragment fragment = (ServerListFragment) this.target;
         AudioBean bean = fragment.selectedAudio;
         // A null selection shows a toast. An empty file path goes to the adapter, and a known
         // path is handled directly.
         if (bean == null) {
            ToastUtil.s(fragment.getString(R.string.toast_file_checkout_fail_nopath));
         } else if (TextUtil.isEmpty(bean.getFilePath())) {
            fragment.adapter.downloadAudio(bean);
         } else {
            fragment.openAudio(bean);
         }
         break;
      }
      case 20:
         this.runSonicFlow();
         break;
      case 21: {
         Split2Layout layout = (Split2Layout) this.target;
         if (layout.waveAdapter != null) {
            // splitItems is replaced by the contents of moveItems, but only while an adapter
            // exists to be notified.
            layout.splitItems.clear();
            layout.splitItems.addAll(layout.moveItems);
            layout.waveAdapter.notifyDataSetChanged();
         }
         break;
      }
      case 22: {
         SplitFragment fragment = (SplitFragment) this.target;
         fragment.markerVisible = true;
         fragment.endMarker.setAlpha(1.0F);
         break;
      }
      case 23:
         ((StatReporter) ((TtsSynthesisListener) this.target).reporter).getClass();
         try {
            DateFormatUtil.getFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
            System.currentTimeMillis();
            throw null;
         } catch (Exception e) {
            e.getMessage();
         }
         break;
      case 24: {
         SwitchButton button = (SwitchButton) this.target;
         int defaultState = SwitchButton.DEFAULT_ANIMATE_STATE;
         int animateState = button.animateState;
         // The animation starts only from the idle state (0) while touching down. A running
         // animator is cancelled first so the new one starts from the current view state.
         if (animateState == 0 && (animateState == 0 && button.touchingDown)) {
            if (button.valueAnimator.isRunning()) {
               button.valueAnimator.cancel();
            }

            button.animateState = 1;
            // Both the before state and the after state start as copies of the current view state.
            // The after state is then moved to the checked or unchecked target.
            ViewState.copy(button.beforeState, button.viewState);
            ViewState.copy(button.afterState, button.viewState);
            boolean checked = button.checked;
            ViewState afterState = button.afterState;
            if (checked) {
               int checkedColor = afterState.checkStateColor = button.checkedColor;
               afterState.buttonX = button.buttonMaxX;
               afterState.checkedLineColor = checkedColor;
            } else {
               afterState.checkStateColor = button.uncheckColor;
               afterState.buttonX = button.buttonMinX;
               afterState.radius = button.viewRadius;
            }

            button.valueAnimator.start();
         }
         break;
      }
      case 25: {
         MainThreadPoster poster = (MainThreadPoster) this.target;
         ToastImpl toast = poster.callback;
         ActivityRef activityHolder = poster.activityHolder;
         Activity activity = activityHolder.activity;
         // The toast view is added only to a live activity. An add that still fails with a bad
         // token or illegal state is caught, and scheduled stays false.
         if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ViewManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
               WindowManager.LayoutParams params = new WindowManager.LayoutParams();
               params.height = -2;
               params.width = -2;
               params.format = -3;
               params.windowAnimations = android.R.style.Animation_Toast;
               params.flags = 152;
               params.packageName = poster.packageName;
               params.gravity = toast.gravity;
               params.x = toast.xOffset;
               params.y = toast.yOffset;
               params.verticalMargin = toast.verticalMargin;
               params.horizontalMargin = toast.horizontalMargin;
               try {
                  windowManager.addView(toast.view, params);
                  // Duration 1 keeps the view up for 3500 ms; any other duration keeps it for 2000
                  // ms.
                  MainThreadPoster.MAIN_HANDLER.postDelayed(new ClickReenableTask(this, 14), toast.duration == 1 ? 3500L : 2000L);
                  activityHolder.poster = poster;
                  Activity registeredActivity = activityHolder.activity;
                  if (registeredActivity != null) {
                     // From API 29 the lifecycle callbacks are registered on the activity itself.
                     // Older versions register them on the application.
                     if (Build.VERSION.SDK_INT >= 29) {
                        registeredActivity.registerActivityLifecycleCallbacks(activityHolder);
                     } else {
                        registeredActivity.getApplication().registerActivityLifecycleCallbacks(activityHolder);
                     }
                  }

                  poster.scheduled = true;
               } catch (IllegalStateException | WindowManager.BadTokenException e) {
                  e.printStackTrace();
               }
            }
         }
         break;
      }
      case 26: {
         View scrollLayout = ((VipRechargeActivity) this.target).vipPayScrollLayout;
         if (scrollLayout != null) {
            // Scrolls the layout by one full width to the right.
            scrollLayout.scrollTo(scrollLayout.getWidth(), 0);
         }
         break;
      }
      case 27: {
         WelcomeActivity activity = (WelcomeActivity) this.target;
         View adContainer = activity.adContainer;
         if (adContainer != null) {
            adContainer.getWidth();
            activity.adContainer.getHeight();
         }
         break;
      }
      case 28: {
         ActivityHolder3 holder = (ActivityHolder3) this.target;
         // The dialog is created once and cannot be cancelled by the user. Message 1 is queued 10
         // s after each time it is shown.
         if (holder.dialog == null) {
            (holder.dialog = new WaitDialog(holder, holder.context)).setCancelable(false);
         }

         try {
            if (!holder.dialog.isShowing()) {
               holder.dialog.show();
               holder.handler.sendEmptyMessageDelayed(1, 10000L);
            }
         } catch (Exception e) {
            KitHelper.logException(e);
         }
         break;
      }
      default:
         // Any code not listed above runs the audio task. Its exceptions are logged, not rethrown.
         try {
            AudioTaskHolder.execute((AudioTaskHolder) this.target);
         } catch (Exception e) {
            CrashLogger.logException(e);
         }
      }

   }
}
