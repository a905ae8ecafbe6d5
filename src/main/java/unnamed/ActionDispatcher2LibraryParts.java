package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import java.security.spec.InvalidKeySpecException;

/**
 * Members moved out of ActionDispatcher2 that are bundled SDKs' own code: the app-gallery config
 * SDK's key derivation from its config codes (kind 28), the pay SDK's loading-dialog hook on its
 * PayTask internals, the speech SDK's server-clock offset and the pay SDK's security module's
 * cached device values (operator name, SIM serial, Android id), and kind 13, the upload SDK's
 * (Qiniu) block-upload file completion with its retries (handle, on the SDK's copy ConcurrentBlockUploader).
 * Nothing in the app creates these kinds or calls them; left out of the build.
 */
final class ActionDispatcher2LibraryParts {
   final int kind;
   Object target;

   ActionDispatcher2LibraryParts(ConfigReader reader) {
      this.kind = 28;
      try {
         String code1 = reader.getString("/code/code1", null);
         String code2 = reader.getString("/code/code2", null);
         String code3 = reader.getString("/code/code3", null);
         String code4 = reader.getString("/code/code4", null);
         // All four codes must be present. If any is missing, target stays null, the same state as
         // a failed derivation below.
         if (code1 != null && code2 != null && code3 != null && code4 != null) {
            this.target = KeyDeriver.deriveKey(ByteDecoder.decode(code1), ByteDecoder.decode(code2), ByteDecoder.decode(code3), ByteDecoder.decode(code4), 10000);
         }
      } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException e) {
         Log.e("ExclamationMark", "Exception when reading the 'K&I' for 'Config'.");
         this.target = null;
      }
   }

   @Override
   public void dismissLoading2() {
      ((PayTask)this.target).dismissLoading();
   }

   @Override
   public void onServerTime(long serverTime) {
      // A server time of 0 means no sync and yields offset 0. Otherwise offset is server seconds
      // minus local seconds: server 1000 and local 990 give 10.
      long offset = serverTime != 0L ? serverTime - System.currentTimeMillis() / 1000L : 0L;
      ServerClock clock = (ServerClock)this.target;
      clock.offsetSeconds = offset;
      clock.syncedAtSeconds = System.currentTimeMillis() / 1000L;
   }

   public synchronized String getNetworkOperatorName(Context context) {
      String name = ValueCache.get("NetworkOperatorName");
      if (name != null) {
         return name;
      }

      if (context != null) {
         try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
            if (telephonyManager != null) {
               name = telephonyManager.getNetworkOperatorName();
            }
         } catch (Throwable e) {
         }
      }

      // Some devices report the literal text "null". It is normalised to "" like a missing name,
      // and the normalised value is cached so the service is queried once.
      if (name == null || "null".equals(name)) {
         name = "";
      }

      ValueCache.put("NetworkOperatorName", name);
      return name;
   }

   public synchronized String getSimSerial(Context context) {
      String serial = ValueCache.get("SimSerial");
      if (serial != null) {
         return serial;
      }

      // These early returns of "" skip the cache, so a later call can still succeed once the app
      // is in the foreground or the permission is granted.
      if (((APSecuritySdk)this.target).isBackgroundRunning()) {
         return "";
      }

      if (isPermissionDenied(context, "android.permission.READ_PHONE_STATE")) {
         return "";
      }

      ValueCache.put("SimSerial", serial);
      return serial;
   }

   public synchronized String getAndroidId(Context context) {
      // A value already held by the target wins and bypasses the cache.
      String androidId = ((APSecuritySdk)this.target).getAndroidId();
      if (androidId != null) {
         return androidId;
      }

      String cached = ValueCache.get("ANDROIDID");
      if (cached != null) {
         return cached;
      }

      if (((APSecuritySdk)this.target).isBackgroundRunning()) {
         return "";
      }

      try {
         cached = Settings.Secure.getString(context.getContentResolver(), "android_id");
      } catch (Throwable e) {
      }

      if (cached == null) {
         cached = "";
      }

      // An empty result is cached too, so a failed lookup is not repeated in this process.
      ValueCache.put("ANDROIDID", cached);
      return cached;
   }

   public static void handle(ActionDispatcher2 d, ResponseInfo response, JSONObject json) {
      ConcurrentBlockUploader uploader = (ConcurrentBlockUploader)d.target;
      AtomicInteger requestCount = uploader.requestCount;
      String key = uploader.key;
      MultiTaskCallback callback = uploader.callback;
      CacheConfig options = uploader.uploadOptions;
      // A network error while offline gets one connectivity refresh. If still offline, the attempt
      // ends with this response instead of spending a retry.
      if (response.isNetworkError() && !CipherHelper.isConnected()) {
         SonicConfig.refresh();
         if (!CipherHelper.isConnected()) {
            callback.handleResponse(key, response, json);
            return;
         }
      }

      if (response.isSuccess()) {
         ((ValueListener)options.listener).onValue(1.0D);
         callback.handleResponse(key, response, json);
      } else if (response.shouldRetry() && requestCount.get() < 4) {
         // Each retry gets a fresh kind-13 dispatcher over the same uploader, so its response
         // comes back through this method. requestCount is shared across attempts. It is checked
         // before the increment, so at most 4 retries follow the first try (counts 0 to 3).
         ConcurrentBlockUploader.createRemoteFile(uploader, uploader.uploadId.get().toString(), new ActionDispatcher2(uploader, 13), (Cancellable)options.cancellable);
         requestCount.addAndGet(1);
      } else {
         callback.handleResponse(key, response, json);
      }
   }
}
