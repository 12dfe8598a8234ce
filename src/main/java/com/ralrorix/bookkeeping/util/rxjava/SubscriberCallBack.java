package com.ralrorix.bookkeeping.util.rxjava;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Hands the events of a request to its ApiCallback; a failure carries the HTTP code where there is
 * one, else 0.
 */
public class SubscriberCallBack<T> extends Subscriber<T> {
    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onNext(T t) {
        apiCallback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            apiCallback.onFailure(httpException.code(), httpException.message());
        } else {
            apiCallback.onFailure(0, "网络请求失败：" + e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }
}
