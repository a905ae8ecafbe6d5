/*
 * Fetches a configuration over HTTP and keeps the last good copy in a local database. Construction
 * reads host and path settings from assets and the stored aaid. addCustomAttribute collects
 * key/value pairs that fetch places in the JSON body. fetch signs the body with the secret and a
 * timestamp and posts it asynchronously. In the callback it replaces the stored items and saved
 * version, reuses the cached ones, or builds a FailureInfo; results go to b.a or b.c only when the
 * matching execution object is set.
 */
package com.hihonor.hm.remoteconfigcore;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.adsdk.common.c.b;
import com.hihonor.hm.remoteconfigcore.db.ConfigItem;
import com.hihonor.hm.remoteconfigcore.db.RemoteConfigCoreDbHelper;
import com.hihonor.hm.remoteconfigcore.gson.FailureInfoDeserializer;
import com.hihonor.hm.remoteconfigcore.gson.ResponseBodyDeserializer;
import com.hihonor.hm.remoteconfigcore.net.ConfigResponseBody;
import com.hihonor.hm.remoteconfigcore.net.FailureInfo;
import com.hihonor.hm.remoteconfigcore.util.SecretKeyUtil;
import com.hihonor.hm.remoteconfigcore.util.SharedPreferencesUtil;
import com.hihonor.hm.remoteconfigcore.util.XMLUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.internal.connection.RealCall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Callback;
import unnamed.CommonUtils;
import okhttp3.MediaType;
import okhttp3.Call;
import unnamed.MiscUtils;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * Remote Config的核心管理类，
 * 请用Companion.getInstance(...)构造该类，而不是new RemoteConfigCoreManager
 */
public class RemoteConfigCoreManager {
  private static final String TAG = "RemoteConfigManager";
  private final Application mContext;
  private final EnvType manualEnvType;
  private final String packageName;
  private final String appId;
  private final String signatureSecret;
  /**
   * Locale and OS release are captured once per instance, so a locale change after construction is
   * not reflected in later requests.
   */
  private final String country = Locale.getDefault().getCountry();
  private final String language = Locale.getDefault().getLanguage();
  private final String osVersion = "Android" + Build.VERSION.RELEASE;
  private final String versionName;
  /**
   * Each element is a map holding "key" and "value". The copy-on-write list lets
   * addCustomAttribute remove entries while iterating, and lets getRequestBody iterate a snapshot
   * while another thread adds.
   */
  private final List<Map<String, String>> customAttributes = new CopyOnWriteArrayList<>();
  private final RemoteConfigCoreDbHelper db;
  /**
   * Sent in the body only when positive, so at its initial 0 the field is left out.
   */
  private int version = 0;
  private OnSuccessExecution onSuccessExecution;
  private OnFailureExecution onFailureExecution;
  private String aaid;
  private String uatHost;
  private String dr1Host;
  private String dr2Host;
  private String dr3Host;
  private String dr4Host;
  private String requestPath;

  private RemoteConfigCoreManager(
      @NonNull Application application,
      @NonNull String appId,
      @NonNull String versionName,
      @NonNull String signatureSecret,
      @NonNull String packageName,
      EnvType envType) {
    this.mContext = application;
    this.packageName = packageName;
    this.appId = appId;
    this.signatureSecret = signatureSecret;
    this.versionName = versionName;
    this.manualEnvType = envType;

    db = new RemoteConfigCoreDbHelper(mContext, appId);

    // Must run before fetch, since getRequestUrl, getRequestHeaders and getRequestBody read the
    // hosts, path and aaid it sets.
    initializeHosts();
  }

  private int getCacheVersion() {
    // The default of -1 applies when no version has been saved yet.
    return SharedPreferencesUtil.getInt(this.mContext, "cacheVersion", -1);
  }

  private String getRequestBody(String timeStamp) {
    JSONObject requestJson = new JSONObject();

    try {
      requestJson.put("aaid", aaid);
      requestJson.put("osVersion", osVersion);
      requestJson.put("country", country);
      requestJson.put("language", language);
      requestJson.put("versionName", versionName);
      if (version > 0) {
        requestJson.put("version", version);
      }

      // Each attribute map becomes one JSON object, e.g. key "tier" with value "gold" gives
      // {"key":"tier","value":"gold"} in the customAttributes array.
      JSONArray attributesArr = new JSONArray();
      for (Map<String, String> attribute : customAttributes) {
        JSONObject jsonObj = new JSONObject();
        for (Map.Entry<String, String> entry : attribute.entrySet()) {
          jsonObj.put(entry.getKey(), entry.getValue());
        }
        attributesArr.put(jsonObj);
      }
      requestJson.put("customAttributes", attributesArr);
      requestJson.put("dateTime", timeStamp);

    } catch (JSONException jsonException) {
      // A JSON error is only logged, so whatever fields were put before it are still returned as
      // the body.
      loge(CommonUtils.appendJsonExceptionMessage(jsonException, new StringBuilder("getRequestBody: ")));
    }
    return requestJson.toString();
  }

  private Headers getRequestHeaders(String requestBody, String timestamp) {
    Headers.Builder builder = new Headers.Builder();
    builder.add("appId", appId);
    // The signature covers the request path, an empty second argument, the body string, appId,
    // secret and timestamp; fetch passes the same body and timestamp it sends, so signed and sent
    // values match.
    builder.add(
        "signature",
        SecretKeyUtil.calculateSignature(
            requestPath, "", requestBody, appId, signatureSecret, timestamp));
    builder.add("timestamp", timestamp);
    builder.add("packageName", packageName);
    builder.add("sdkName", "remote-config-sdk");
    builder.add("sdkVersion", String.valueOf(100000000000L));
    builder.add("sdkPlatform", "Android");
    builder.add("sdkPlatformVersion", String.valueOf(Build.VERSION.SDK_INT));
    builder.add("Content-Type", "application/json");

    return builder.build();
  }

  private String getRequestUrl() {
    // selected by the ordinal of the environment type
    switch (manualEnvType.ordinal()) {
      case 0:
      case 2:
      case 3:
        return dr1Host + requestPath;
      case 4:
        return dr2Host + requestPath;
      case 5:
        return dr3Host + requestPath;
      case 6:
        return dr4Host + requestPath;
      default:
        return uatHost + requestPath;
    }
  }

  private void initializeHosts() {
    // 配置 URL 信息
    uatHost = XMLUtil.parseXmlFromAssets(mContext, "uat_host");
    dr1Host = XMLUtil.parseXmlFromAssets(mContext, "dr1_host");
    dr2Host = XMLUtil.parseXmlFromAssets(mContext, "dr2_host");
    dr3Host = XMLUtil.parseXmlFromAssets(mContext, "dr3_host");
    dr4Host = XMLUtil.parseXmlFromAssets(mContext, "dr4_host");

    requestPath = XMLUtil.parseXmlFromAssets(mContext, "path");

    // aaid is read from shared preferences, with a freshly generated random string as the default
    // argument.
    aaid = SharedPreferencesUtil.getString(mContext, "aaid", SecretKeyUtil.generateRandomString());
  }

  private void logd(String detailMessage) {
  }

  private void loge(String detailMessage) {
    Log.e(TAG, detailMessage);
  }

  private void saveVersion(int version) {
    SharedPreferencesUtil.putInt(mContext, "cacheVersion", version);
  }

  /**
   * Updating a known key changes its map in place, removes every map with that key and appends it
   * again, so the updated attribute moves to the end of the body array. A null key throws inside
   * the try and is only logged. Returns this for chaining.
   */
  public RemoteConfigCoreManager addCustomAttribute(String key, String value) {
    //if user set the same attribute key, the new value will override the old one
    try {
      Map<String, String> attribute = null;

      for (Map<String, String> v : customAttributes) {
        if (key.equals(v.get("key"))) {
          attribute = v;
          break;
        }
      }

      if (attribute != null) {
        attribute.put("value", value);
        for (Map<String, String> attr : customAttributes) {
          if (key.equals(attr.get("key"))) {
            customAttributes.remove(attr);
          }
        }
        customAttributes.add(attribute);
      } else {
        attribute = new HashMap<>();
        attribute.put("key", key);
        attribute.put("value", value);
        customAttributes.add(attribute);
      }
    } catch (Exception e) {
      loge(MiscUtils.appendErrorMessage(e, new StringBuilder("Error addCustomAttribute ")));
    }
    return this;
  }

  public void addOnFailureExecution(RemoteConfigCoreManager.OnFailureExecution onFailureExecution) {
    this.onFailureExecution = onFailureExecution;
  }

  public void addOnSuccessExecution(RemoteConfigCoreManager.OnSuccessExecution onSuccessExecution) {
    this.onSuccessExecution = onSuccessExecution;
  }

  public void fetch() {
    // One timestamp feeds both the body's dateTime and the signed timestamp header, keeping the
    // two equal.
    final String requestTimeStamp = String.valueOf(System.currentTimeMillis());

    String requestBody = getRequestBody(requestTimeStamp);
    Headers requestHeaders = getRequestHeaders(requestBody, requestTimeStamp);

    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.headers(requestHeaders);
    requestBuilder.url(getRequestUrl());
    requestBuilder.post(body);
    Request request = requestBuilder.build();

    logd("RemoteConfig Request: Header: " + requestHeaders.toString() + ", Body: " + requestBody);

    OkHttpClient httpClient = new OkHttpClient();
    RealCall call = new RealCall(httpClient, request, false);
    // The call is enqueued, so fetch returns at once and the callbacks below run on OkHttp's
    // worker threads rather than the caller's.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Transport errors carry -1 for both codes and keep the IOException.
        FailureInfo failureInfo = new FailureInfo(-1, -1, "IO Exception, see Exception for details", e);
        if (onFailureExecution != null) {
          b.c(failureInfo);
        } else {
          loge("No available onFailureListener");
        }

      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String timestamp = Long.toString(System.currentTimeMillis());
        int code = response.code();
        String headers = response.headers().toString();
        // Falls back to an empty JSON object when there is no body; string() reads the whole body,
        // and response.close comes only after this read.
        String remoteConfigData = "{}";
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
          remoteConfigData = responseBody.string();
        }

        boolean isSuccess = true;

        // Stays -1 unless a branch below sets it.
        int ver = -1;

        List<ConfigItem> newConfigItems = new ArrayList<>();

        switch (code) {
          case 200 :
            ConfigResponseBody configResponseBody = new GsonBuilder()
                .registerTypeAdapter(ConfigResponseBody.class, new ResponseBodyDeserializer()).create()
                .fromJson(remoteConfigData, ConfigResponseBody.class);

            // A 200 can still fail: a non-zero status code in the parsed body is reported with the
            // HTTP code and the body's status code and message.
            if (configResponseBody.getStatusCode() != 0) {
              isSuccess = false;
              if (onFailureExecution != null) {
                FailureInfo failureInfo = new FailureInfo(code,
                    configResponseBody.getStatusCode(),
                    configResponseBody.getStatusMessage(),
                    null);
                b.c(failureInfo);
              } else {
                loge("No available onFailureListener");
              }
            } else {
              newConfigItems = configResponseBody.getConfigItems();
              ver = configResponseBody.getConfigVersion();
              // The store is cleared before inserting, so items absent from the new response are
              // dropped and the saved version matches the stored items.
              db.clear();
              db.insertAll(newConfigItems);
              saveVersion(configResponseBody.getConfigVersion());
            }

            break;
          case 401 :
            Gson failureInfoGson = new GsonBuilder()
                .registerTypeAdapter(FailureInfo.class, new FailureInfoDeserializer()).create();
            FailureInfo failureInfo = failureInfoGson.fromJson(remoteConfigData, FailureInfo.class);
            // The parsed body may not carry the HTTP code, so it is set to 401 explicitly.
            failureInfo.setHttpCode(401);
            isSuccess = false;
            if (onFailureExecution != null) {
              b.c(failureInfo);
            } else {
              loge("No available onFailureListener");
            }
            break;
          case 100429 :
            // use the cached configuration
            newConfigItems = db.getAll();
            ver = getCacheVersion();
            break;
          default :

            isSuccess = false;

            if (onFailureExecution != null) {
              // The code is passed as both HTTP code and status code, with the raw body as the
              // message, e.g. a 500 gives FailureInfo(500, 500, body, null).
              FailureInfo finalFailureInfo = new FailureInfo(code, code, remoteConfigData, null);
              b.c(finalFailureInfo);
            } else {
              loge("No available onFailureListener");
            }
            break;
        }

        // Closed on every branch before the early return below.
        response.close();

        if (!isSuccess) {
          return;
        }

        logd("RemoteConfig Response: Header: " + headers + " Body: " + remoteConfigData);
        // The timestamp is taken when the response arrives, not when the request was sent, and is
        // saved only on success.
        SharedPreferencesUtil.putString(mContext, "last-request-timestamp", timestamp);

        if (onSuccessExecution != null) {
          b.a(ver, newConfigItems);
        } else {
          loge("No available OnSuccessListener");
        }
      }
    });

  }

  public List<ConfigItem> getAll() {
    List<ConfigItem> all = db.getAll();
    // An empty result becomes Collections.emptyList(), which cannot be modified; a non-empty list
    // is returned as the store gave it.
    if (all.isEmpty()) {
      return Collections.emptyList();
    }
    return all;
  }

  /**
   * 创建该类的实例
   */
  public static abstract class Companion {
    /**
     * Read by every later getInstance call; setEnvType leaves existing instances unchanged, since
     * the constructor copies the value into manualEnvType.
     */
    static EnvType envType = EnvType.DEFAULT;

    /**
     * 每次调用都创建新的实例
     */
    public static RemoteConfigCoreManager getInstance(Application application,
        @NonNull String appId,
        @NonNull String versionName,
        @NonNull String signatureSecret,
        @NonNull String packageName) {
      return new RemoteConfigCoreManager(application, appId, versionName, signatureSecret, packageName, envType);
    }

    public static void setEnvType(EnvType envType) {
      Companion.envType = envType;
    }

  }
  /**
   * Has no methods; fetch only checks that one has been set before calling b.a.
   */
  public interface OnSuccessExecution {

  }
  /**
   * Has no methods; fetch only checks that one has been set before calling b.c.
   */
  public interface OnFailureExecution {

  }


}
