package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets service methods return BaseObservable of the reply body: each subscription runs the call
 * on the subscribing thread and emits the body, or fails with the HTTP status or the I/O error.
 */
public final class AppCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != BaseObservable.class) {
            return null;
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, BaseObservable<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public BaseObservable<Object> adapt(Call<Object> call) {
                return new CallObservable(call);
            }
        };
    }

    static final class CallObservable extends BaseObservable<Object> {
        final Call<Object> call;

        CallObservable(Call<Object> call) {
            this.call = call;
        }

        @Override
        public void subscribeActual(ConsumerObserver observer) {
            // Each subscriber gets its own copy of the call, so the observable can be subscribed again.
            Call<Object> copy = call.clone();
            observer.onSubscribe(new Disposable() {
                @Override
                public void dispose() {
                    copy.cancel();
                }

                @Override
                public boolean isDisposed() {
                    return copy.isCanceled();
                }
            });
            Throwable failure;
            try {
                Response<Object> response = copy.execute();
                if (copy.isCanceled()) {
                    return;
                }
                // A reply outside 2xx fails with its status, as retrofit2.HttpException.
                if (response.isSuccessful()) {
                    observer.onNext(response.body());
                    observer.onComplete();
                    return;
                }
                failure = new HttpException(response);
            } catch (Exception e) {
                failure = e;
            }
            if (!copy.isCanceled()) {
                observer.onError(failure);
            }
        }
    }
}
