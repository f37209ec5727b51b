/*
 * No-op implementation of the task callbacks, so callers override only what they need, while
 * exceptions still get logged at error level by default.
 */
package com.drarerix.logic.tic_tac_toe.utility;

import android.util.Log;

public class BaseListener<T> implements ApiTaskListener<T> {
    @Override
    public void onPreExecute() {

    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onException(Exception e) {
        Log.e("BaseListener",  "onException()", e);
    }

    @Override
    public void onFinally() {

    }

    @Override
    public void onInterrupted(Exception e) {

    }
}
