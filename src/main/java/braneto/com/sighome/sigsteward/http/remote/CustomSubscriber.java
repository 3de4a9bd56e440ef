package braneto.com.sighome.sigsteward.http.remote;

import rx.Subscriber;

/**
 * Subscriber for the Retrofit calls: each parsed result is handed to successResult. Failures
 * (network errors, HTTP error codes, unparsable bodies) reach onError; the presenters implement
 * onError and onCompleted themselves.
 */
public abstract class CustomSubscriber<T> extends Subscriber<T> {

    public abstract void successResult(T t);

    @Override
    public void onNext(T t) {
        successResult(t);
    }
}
