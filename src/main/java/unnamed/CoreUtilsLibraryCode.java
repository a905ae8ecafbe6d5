package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Members moved out of CoreUtils: kotlinx.coroutines' own flow internals (the channel-flow
 * operator's fuse with its defaults, and withContextUndispatched, which runs a block under a
 * context's thread elements), on the library's internal flow and thread-context classes. Only the
 * library's left-out flow classes (CoroutineDelegate, FlowEmitter) call them; the app's flows run
 * on the served kotlinx-coroutines. Left out of the build.
 */
public final class CoreUtilsLibraryCode {

    public static Layer createWithDefaults(LayerFactory factory, CoroutineContext context, int rendDefaultType, int netDefaultType, int retryDefaultType) {
        if ((retryDefaultType & 1) != 0) {
            context = EmptyContext.INSTANCE;
        }

        if ((retryDefaultType & 2) != 0) {
            rendDefaultType = -3;
        }

        if ((retryDefaultType & 4) != 0) {
            netDefaultType = 1;
        }

        return factory.create(context, rendDefaultType, netDefaultType);
    }

    public static final Layer wrapProducer(LayerProducer producer, CoroutineContext context, int rendType, int netType) {
        if ((rendType >= 0 && rendType < 2 || rendType == -2) && netType == 2
                || (rendType == 0 || rendType == -3) && netType == 1) {
            return producer;
        }
        return new PageLoader(producer, context, rendType, netType);
    }

    public static final Object invokeWithThreadContext(CoroutineContext newContext, Object receiver, Object oldValue, BinaryInvoker block, Continuation cont) {
        Object savedState = CodecUtils.updateThreadContext(newContext, oldValue);
        Object result;
        try {
            ContextContinuation completion = new ContextContinuation(cont, newContext);
            DeviceHelper.checkFunctionArity(2, block);
            result = block.invoke(receiver, completion);
        } finally {
            CodecUtils.restoreThreadContext(newContext, savedState);
        }

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            cont.getClass();
        }

        return result;
    }
}
