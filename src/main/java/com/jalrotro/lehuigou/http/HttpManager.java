/*
 * Builds one ApiService the first time it is asked for and gives requests a transformer. The
 * transformer unwraps HttpResult, moves delivery onto the main thread, and drops answers for
 * fragments that are no longer added.
 */
package com.jalrotro.lehuigou.http;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jalrotro.lehuigou.app.App;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class HttpManager {
    /**
     * Scheduler that posts each task to a Handler on the main looper, so its work runs on the UI
     * thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);
    private static ApiService api;

    /**
     * Synchronized so that two first calls at the same time build only one instance. The base URL
     * is read from App's config once, on that first call.
     */
    public static synchronized ApiService getApi() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(App.getConfig().getApiBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    /**
     * The answer's data on the main thread while the fragment is still added; an answer that is not
     * a success arrives as an error with its message.
     */
    public static <T> Observable.Transformer<HttpResult<T>, T> handleObservable(Fragment fragment) {
        return observable -> observable
                .map(result -> {
                    // A thrown exception inside map reaches the subscriber's onError, which
                    // carries the server's msg as the exception message.
                    if (!result.isSuccess()) {
                        throw new RuntimeException(result.getMsg());
                    }
                    return result.getData();
                })
                .observeOn(MAIN_THREAD)
                .filter(data -> fragment.isAdded());
    }
}
