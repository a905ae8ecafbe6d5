package unnamed;

import com.alibaba.dashscope.protocol.HalfDuplexRequest;
import com.alibaba.dashscope.protocol.okhttp.OkHttpHttpClient;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The roles of ActionDispatcher6 that were the served DashScope SDK's own lambdas, moved out of
 * it: its recognition action (the list/reference constructor and run) and its half-duplex stream
 * source (subscribe, on the SDK's minified OkHttpHttpClient.a). Nothing in the app creates them;
 * the served SDK runs its own. Left out of the build.
 */
final class ActionDispatcher6LibraryRoles {
    final int kind;
    final Object first;
    final Object second;

    /**
     * The list goes into second and the reference into first, the reverse of the parameter order;
     * run() reads them back in that arrangement.
     */
    public ActionDispatcher6LibraryRoles(ArrayList list, AtomicReference reference) {
        // Fixed at 9, so this constructor only suits run(); accept() treats kind 9 like its
        // default branch, which casts first to a different type.
        this.kind = 9;
        this.second = list;
        this.first = reference;
    }

    /**
     * The caller must pair kind with objects of the types the chosen callback casts to, or a
     * ClassCastException is thrown when it fires.
     */
    public ActionDispatcher6LibraryRoles(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        // Only DashScope's recognition (the list/reference constructor) ran this; see accept.
    }

    public final void subscribe(StreamEmitter emitter) {
        OkHttpHttpClient.a((OkHttpHttpClient) this.first, (HalfDuplexRequest) this.second, (ResultEmitter) emitter);
    }
}
