// Stand-in for the Honor analytics/config SDK (not served): ResponseBodyDeserializer, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.gson;

public class ResponseBodyDeserializer {
    public ResponseBodyDeserializer() {
    }
}
