/*
 * Hands an instant-app route to the router. In mode 0 it sends an oaps URL built from its own
 * parameters, and in any other mode it sends the raw action string. buildParameters merges the
 * parts of the action URI with the string arguments, folds the boolean arguments into the JSON
 * under key f, and fills in a default scheme and host. preload stores the callback in the router's
 * shared holder and posts a PreloadTask to the router's handler, while request passes everything
 * straight to AppUtils3.request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.oplus.instant.router.callback.Callback;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public final class InstantRouteRequest extends BaseInstantRequest {
    public final int mode;

    public InstantRouteRequest(RequestConfig requestConfig, int mode) {
        super(requestConfig);
        this.mode = mode;
    }

    public HashMap buildParameters() {
        HashMap parameters = new HashMap();
        String action = this.action;
        if (!TextUtils.isEmpty(action)) {
            HashMap uriParameters = new HashMap();
            if (!TextUtils.isEmpty(action)) {
                Uri parse = Uri.parse(action);
                // The URI adds nothing unless scheme, host and path are all non-empty; otherwise
                // only stringArgs and the defaults remain.
                if (parse != null && !TextUtils.isEmpty(parse.getScheme()) && !TextUtils.isEmpty(parse.getHost()) && !TextUtils.isEmpty(parse.getPath())) {
                    uriParameters.put("scheme", parse.getScheme());
                    uriParameters.put("host", parse.getHost());
                    uriParameters.put("path", parse.getPath());
                    Set<String> queryParameterNames = parse.getQueryParameterNames();
                    if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
                        for (String name : queryParameterNames) {
                            // Empty query names are skipped, and a repeated name keeps the first
                            // value that getQueryParameter returns.
                            if (!TextUtils.isEmpty(name)) {
                                uriParameters.put(name, parse.getQueryParameter(name));
                            }
                        }
                    }
                }
            }
            parameters.putAll(uriParameters);
        }
        HashMap boolArgs = this.boolArgs;
        HashMap stringArgs = this.stringArgs;
        // Boolean arguments are merged only when there are some and stringArgs already holds a
        // JSON string under f. stringArgs is the request's own map, so the merged f stays in it
        // for later calls.
        if (boolArgs != null && boolArgs.size() > 0 && stringArgs.containsKey("f")) {
            String json = (String) stringArgs.get("f");
            // If f is not valid JSON, the exception is swallowed and f is left unchanged.
            try {
                JSONObject jSONObject = new JSONObject(json);
                for (String key : (Set<String>) boolArgs.keySet()) {
                    jSONObject.put(key, boolArgs.get(key));
                }
                stringArgs.put("f", jSONObject.toString());
            } catch (Exception ignored) {
            }
        }
        parameters.putAll(stringArgs);
        if (!parameters.containsKey("scheme")) {
            parameters.put("scheme", "oaps");
        }
        if (!parameters.containsKey("host")) {
            parameters.put("host", "instant");
        }
        return parameters;
    }

    @Override
    public final void preload(Context context) {
        int mode = this.mode;
        Callback callback = this.callback;
        switch (mode) {
            case 0: {
                HashMap parameters = buildParameters();
                Context applicationContext = context.getApplicationContext();
                String buildOapsUrl = AppUtils4.buildOapsUrl(parameters);
                // ensureInit is called before the static callbackHolder and handler are read.
                AppUtils3.ensureInit();
                com.oplus.instant.router.callback.a_2 callbackHolder = AppUtils3.callbackHolder;
                // The holder keeps one callback at a time. With no callback given, a new b
                // instance replaces whatever was stored before.
                if (callback == null) {
                    callbackHolder.c = new com.oplus.instant.router.callback.b();
                } else {
                    callbackHolder.c = callback;
                }
                // The preload runs later on the router's handler, not during this call, and it
                // receives the application context rather than the caller's.
                AppUtils3.handler.post(new PreloadTask(buildOapsUrl, applicationContext, this.intArgs, this.stringArgs, this.boolArgs, this.objectArgs));
                return;
            }
            default: {
                Context applicationContext = context.getApplicationContext();
                AppUtils3.ensureInit();
                com.oplus.instant.router.callback.a_2 callbackHolder = AppUtils3.callbackHolder;
                if (callback == null) {
                    callbackHolder.c = new com.oplus.instant.router.callback.b();
                } else {
                    callbackHolder.c = callback;
                }
                AppUtils3.handler.post(new PreloadTask(this.action, applicationContext, this.intArgs, this.stringArgs, this.boolArgs, this.objectArgs));
                return;
            }
        }
    }

    @Override
    public final void request(Context context) {
        int mode = this.mode;
        Callback callback = this.callback;
        switch (mode) {
            case 0:
                // buildParameters runs first, so the stringArgs map passed next to the URL already
                // carries the merged f JSON.
                AppUtils3.request(context, AppUtils4.buildOapsUrl(buildParameters()), this.stringArgs, this.intArgs, this.boolArgs, this.objectArgs, callback);
                break;
            default:
                // Here the action string goes out as it is, and f is not merged with the boolean
                // arguments.
                AppUtils3.request(context, this.action, this.stringArgs, this.intArgs, this.boolArgs, this.objectArgs, callback);
                break;
        }
    }
}
