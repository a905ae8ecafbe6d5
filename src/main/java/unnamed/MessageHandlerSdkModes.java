package unnamed;

import android.content.Context;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.text.TextUtils;

import com.usertrace.cdo.usertrace.domain.dto.UserTraceConfigDto;
import com.wrapper.ZkViewSDK;

import java.io.File;

import org.json.JSONObject;

/**
 * Modes 6 and 13 of MessageHandler.handleMessage and mode 5 of its dispatchMessage, moved out of
 * it: the OPPO log SDK's own log-upload handler (its NearX logger, upload config and user-trace
 * check on the SDK's minified classes), the zk ad engine's own action-log upload (through its
 * ZkViewSDK wrapper) and the payment SDK's own wait-dialog handler. Nothing in the app creates
 * these modes; left out of the build.
 */
final class MessageHandlerSdkModes {
    // Mode 6: the log SDK's upload handler.
    static void handleLogUpload(MessageHandler self, Message message) {
        Object target = self.target;
        ConfigData configData = (ConfigData)target;
        NearXLogger logger = configData.logger;
        // (MessageHandler called super.handleMessage(message) here.)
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
                SdkStaticHelpers.uploadLogs(recordItem.beginTime, recordItem.endTime, configData.uploadParams, configData.uploadOptions, recordItem.traceTag, iSonicResourceLoader);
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

    // Mode 13: the zk ad engine's action-log upload.
    static void handleZkLog(MessageHandler self, Message message) {
        Object target = self.target;
        // (MessageHandler called super.handleMessage(message) here.)
        if(message.what == 1) {
            com.heytap.mspsdk.proxy.b proxyHelper = (com.heytap.mspsdk.proxy.b)target;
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

    // Mode 5 of dispatchMessage: the payment SDK's wait-dialog handler.
    static void dispatchWaitDialog(MessageHandler self, Message message) {
        Object target = self.target;
        // Mode 5 intercepts every message. handleMessage and posted Runnables never run. Each
        // message instead runs UiTask on the activity's UI thread, and is dropped when the
        // activity is null.
        ActivityHolder3 holder = (ActivityHolder3)target;
        Activity activity = holder.activity;
        if(activity != null) {
            activity.runOnUiThread(new UiTask(holder, 0));
        }
        return;
    }
}
