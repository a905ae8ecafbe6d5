/*
 * Pending send entry carrying a value and a continuation. prepareResume asks the continuation to
 * attempt a resume and returns RESUME_TOKEN when that attempt gives a non-null result, or null
 * otherwise; resumeNow then completes the resume. onFailure resumes the continuation with the
 * closed node's cause.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;
import kotlin.Result;

import kotlin.Unit;

public class ResumeTask extends SendBase {
    public final Object value;
    public final lj continuation;

    public ResumeTask(Object data, lj continuation) {
        this.value = data;
        this.continuation = continuation;
    }

    @Override
    public final void resumeNow() {
        // 重新执行一次协程分发。
        continuation.k(continuation.d);
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final void onFailure(ClosedNode receiveOrClosed) {
        // Resumes the continuation with the closed node's cause wrapped in an Result.Failure.
        Result.Failure errorHolder = new Result.Failure(receiveOrClosed.getCause());
        continuation.resumeWith(errorHolder);
    }

    @Override
    public final Symbol prepareResume() {
        // Any non-null result is mapped to the shared RESUME_TOKEN, and the result itself is
        // discarded.
        Object tryResult = continuation.v(null, Unit.INSTANCE);
        if (tryResult == null) {
            return null;
        }
        return Constants2.RESUME_TOKEN;
    }

    @Override
    public final String toString() {
        // For value 42 this gives ResumeTask@<hash>(42); the class is not final, so a subclass
        // shows its own name.
        return getClass().getSimpleName() + "@" + ChatRoomMsgManager_2.identityHash(this) + "(" +
                this.value + ")";
    }
}
