/*
 * Callbacks a background task reports through: start, result, failure, interruption, completion.
 */
package com.drarerix.logic.tic_tac_toe.utility;

public interface ApiTaskListener<T> {
    void onPreExecute();

    void onSuccess(T data);

    void onException(Exception e);

    void onFinally();

    void onInterrupted(Exception e);
}
