package unnamed;

import androidx.lifecycle.Observer;

import com.briretra.audiorecord.base.mvvm.SingleLiveData;

import kotlin.jvm.functions.Function1;

/**
 * The function SingleLiveData's observer wrapper calls: the kind is its
 * number in the compiled lambda set (SingleLiveData makes kind 7); each value goes to
 * SingleLiveData.notifyPendingChange for the wrapped observer.
 */
public final class SingleLiveDataNotifyFunction implements Function1<Object, Object> {
    public final int kind;
    public final Object liveData;
    public final Object observer;

    public SingleLiveDataNotifyFunction(int kind, Object liveData, Object observer) {
        this.kind = kind;
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public Object invoke(Object value) {
        return SingleLiveData.notifyPendingChange((SingleLiveData) liveData, (Observer) observer, value);
    }
}
