package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.text.TextUtils;

import com.briretra.audiorecord.interfaces.SonicRuntimeImpl;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Moved out of DispatchRunnable6: its kind 20 (runSonicFlow), the web-page cache SDK's (VasSonic)
 * own session flow (cache lookup, server connection, response and cache update) on the SDK's
 * session, record and timing classes. Nothing in the app creates a session or kind 20; left out
 * of the build.
 */
final class SonicSessionFlow {
   public Object target;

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
      // templateTag from record, whose fields are cleared further down when the cache fails
      // verification.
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
      String eTag = record.eTag;
      String templateTag = record.templateTag;
      SonicLogger.log(4, "SonicSdk_SonicSession", new StringBuilder(TextJoiner.join("Session (", requestKey, ") send sonic request, etag=(", eTag, "), templateTag=(")).append(templateTag).append(")").toString());
      requestIntent.putExtra("eTag", eTag);
      requestIntent.putExtra("template-tag", templateTag);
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

   public void run() {
      switch (20) {
      case 20:
         this.runSonicFlow();
         break;
      }
   }
}
