// Replacement for the audio-editor SDK's HTTP methods (not served).
package com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants;

public enum HttpMethod {
    GET, POST
}
