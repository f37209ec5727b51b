/*
 * Connects a SafeAsyncTask to an optional ApiTaskListener by forwarding the task's lifecycle hooks
 * to it, skipping each call when no listener is set. Subclasses override call() to do the work;
 * the default returns null. Results that arrive after the task was cancelled are logged and not
 * delivered.
 */
package com.drarerix.logic.tic_tac_toe.utility;

import android.util.Log;

public class BaseTask<T> extends SafeAsyncTask<T> {
    protected ApiTaskListener<T> mListener;

    /**
     * Returns this so the listener can be attached in the same expression that creates the task.
     */
    public BaseTask<T> setListener(ApiTaskListener<T> listener) {
        mListener = listener;
        return this;
    }

    @Override
    public T call() throws Exception {
        return null;
    }

    @Override
    protected void onPreExecute() throws Exception {
        if ( mListener != null ) {
            mListener.onPreExecute();
        }
    }

    @Override
    protected void onSuccess(T data) throws Exception {
        if (this.isCancelled()) {
            Log.d("%s data processing interrupted.", getClass().getSimpleName());
        } else {
            if ( mListener != null ) {
                mListener.onSuccess( data );
            }
        }
    }

    @Override
    protected void onFinally() {
        if ( mListener != null ) {
            mListener.onFinally();
        }
    }

    @Override
    protected void onException(Exception e) {
        Log.d("%s has exceptions.", getClass().getSimpleName());
        super.onException( e );

        if ( mListener != null ) {
            mListener.onException( e );
        }
    }

    /**
     * Interruptions go only to the superclass handler and are not passed on to the listener.
     */
    @Override
    protected void onInterrupted(Exception e) {
        Log.d("%s was interrupted.", getClass().getSimpleName());
        super.onInterrupted( e );
    }
}
