/*
 * Base Subscriber that gives each item to the abstract onSuccess. When built with a context, it
 * shows a progress dialog from onStart until onCompleted or onError.
 */
package com.jalrotro.lehuigou.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalrotro.lehuigou.util.SdkInitializer;

import rx.Subscriber;

/** Hands an answer's data to onSuccess and toasts an error; with a context, shows progress meanwhile. */
public abstract class HttpSubscriber<T> extends Subscriber<T> {
    /**
     * Stays null with the no-argument constructor, and every use checks for that.
     */
    private ProgressDialog progress;

    public HttpSubscriber() {
    }

    public HttpSubscriber(Context context) {
        progress = new ProgressDialog(context);
        progress.setMessage("加载中…");
    }

    @Override
    public void onStart() {
        // onStart runs on the thread that subscribes, so subscribe from the UI thread whenever a
        // context was given.
        if (progress != null) {
            progress.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        // For failures from HttpManager, this message is the server's msg.
        SdkInitializer.showToast(e.getMessage());
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    protected abstract void onSuccess(T result);

    private void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
