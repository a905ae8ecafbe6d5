// Stand-in for the audio-editor SDK's cloud request runner (Huawei's cloud services can't be had
// here): a converter describes a request (domain, method, body) and reads its reply; sending one
// always ends in onError with CODE_UNAVAILABLE, on a worker thread.
package com.huawei.hms.audioeditor.common.network.http.request.base;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;

public abstract class BaseCloudConverter<E, R> {
    public static final int CODE_UNAVAILABLE = 2003;

    public abstract R convert(Object object);

    public abstract String getDomain();

    public abstract E addParameter(E event);

    public HwJsonObject getDataBody(E event) {
        return new HwJsonObject();
    }

    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    /** Sends the request: the listener hears that the service is not available. Returns 0 (sent). */
    public static <E, R> int send(E event, HttpCallBackListener<E, R> listener) {
        new Thread(() -> {
            if (listener != null) {
                listener.onError(event, CODE_UNAVAILABLE, "cloud service not available");
            }
        }, "HAECloud").start();
        return 0;
    }
}
