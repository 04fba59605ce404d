/*
 * Runs doInBackground on whichever thread calls run, for example a RequestManager pool thread, and
 * captures its result or any Throwable. It then posts a single callback to the main looper:
 * onFailed if the work threw, onCompleted otherwise. A cancel that lands before the posted
 * runnable executes suppresses the callback, even though the background work itself still ran.
 */
package com.telveza.ads.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Work done off the main thread (RequestManager runs it) whose result or failure is delivered on
 * the main thread. Nothing is delivered once the task is cancelled.
 */
public abstract class BackgroundTask implements Runnable {

    /**
     * Volatile because cancel and the check in the posted runnable may run on different threads.
     */
    private volatile boolean cancelled;

    protected abstract Object doInBackground() throws Throwable;

    protected abstract void onCompleted(Object result);

    protected abstract void onFailed(Throwable error);

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        Object result = null;
        Throwable error = null;
        try {
            result = doInBackground();
        } catch (Throwable th) {
            error = th;
        }
        final Object finalResult = result;
        final Throwable finalError = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) return;
                if (finalError != null) {
                    onFailed(finalError);
                } else {
                    onCompleted(finalResult);
                }
            }
        });
    }
}
