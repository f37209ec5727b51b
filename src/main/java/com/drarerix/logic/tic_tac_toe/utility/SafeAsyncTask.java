package com.drarerix.logic.tic_tac_toe.utility;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Runs call() off the main thread. execute() runs onPreExecute on the calling thread, then call()
 * on a thread of its own; onSuccess, onException or onInterrupted, and then onFinally, run on the
 * main thread.
 */
public abstract class SafeAsyncTask<T> implements Callable<T> {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mCancelled = false;
    private Thread mThread;

    public void execute() {
        try {
            onPreExecute();
        } catch (Exception e) {
            onException(e);
            onFinally();
            return;
        }

        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    result = call();
                } catch (Exception e) {
                    error = e;
                }
                report(result, error);
            }
        });
        mThread.start();
    }

    private void report(final T result, final Exception error) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error instanceof InterruptedException) {
                        onInterrupted(error);
                    } else if (error != null) {
                        onException(error);
                    } else {
                        onSuccess(result);
                    }
                } catch (Exception e) {
                    onException(e);
                } finally {
                    onFinally();
                }
            }
        });
    }

    /**
     * Marks the task cancelled, so its result is not reported as a success, and may interrupt
     * call().
     */
    public void cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
        if (mayInterruptIfRunning && mThread != null) {
            mThread.interrupt();
        }
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    protected void onPreExecute() throws Exception {
    }

    protected void onSuccess(T result) throws Exception {
    }

    protected void onInterrupted(Exception e) {
        onException(e);
    }

    protected void onException(Exception e) throws RuntimeException {
        Log.e("SafeAsyncTask", "Exception in " + getClass().getSimpleName(), e);
    }

    protected void onFinally() throws RuntimeException {
    }
}
