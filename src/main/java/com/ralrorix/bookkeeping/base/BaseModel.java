package com.ralrorix.bookkeeping.base;

import com.ralrorix.bookkeeping.util.retrofit.ApiStores;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the models: the Retrofit service and the subscriptions of its calls. The system property
 * "api.server.url" points the app at another server than ApiStores.API_SERVER_URL.
 */
public class BaseModel {
    public ApiStores apiStores = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.server.url", ApiStores.API_SERVER_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(ApiStores.class);

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void addSubscription(Observable observable, Subscriber subscriber) {
        compositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
