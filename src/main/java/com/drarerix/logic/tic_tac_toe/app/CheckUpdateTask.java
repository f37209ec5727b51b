/*
 * Decides whether an update check is due and, if it is, runs it and reports whether the store
 * lists a newer version. onPreExecute opens the version preferences, records a starting date if
 * none is stored and works out whether a day has passed. call then reads both versions and
 * compares them. onFinally commits the editor that onPreExecute opened, and the update dialog
 * receives that same editor through getEditor.
 */
package com.drarerix.logic.tic_tac_toe.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarerix.logic.tic_tac_toe.access.TicTacToeApplication;
import com.drarerix.logic.tic_tac_toe.utility.BaseTask;

/**
 * This task will check update in background.
 */
public class CheckUpdateTask extends BaseTask<Boolean> {
    private boolean mTimeToCheckUpdate = false;
    private boolean mNeedUpdate = false;
    private boolean mAuto = true;

    private Long mDateFirstLaunch;
    private TicTacToeApplication mApplication;
    private SharedPreferences.Editor mEditor;

    private String currentVersion = "";
    private String latestVersion  = "";

    public CheckUpdateTask(Context context, boolean auto) {
        mAuto = auto;
        mApplication = (TicTacToeApplication)context.getApplicationContext();
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public SharedPreferences.Editor getEditor() {
        return mEditor;
    }

    @Override
    protected void onPreExecute() throws Exception {
        super.onPreExecute();

        SharedPreferences prefs = mApplication.getSharedPreferences(AppVersionController.APP_VERSION_CONTROLLER, Context.MODE_PRIVATE);
        mEditor = prefs.edit();

        mDateFirstLaunch = prefs.getLong(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER, 0);
        // When no date is stored, this run stores the current time, so the first automatic check
        // waits a full day. The put is only written out by the commit in onFinally.
        if (mDateFirstLaunch == 0) {
            mDateFirstLaunch = System.currentTimeMillis();
            mEditor.putLong(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER, mDateFirstLaunch);
        }

        // check once a day has passed since the stored date (first launch or "Remind me later")
        mTimeToCheckUpdate = System.currentTimeMillis() >= mDateFirstLaunch + 24L * 60 * 60 * 1000;
    }

    @Override
    public Boolean call() throws Exception {
        // automatic checks only run when it is time; manual checks always run
        if (mTimeToCheckUpdate || (!mAuto)) {
            currentVersion = AppVersionController.getCurrentVersion(mApplication);
            latestVersion  = AppVersionController.getLatestVersion();

            mNeedUpdate = AppVersionController.hasNewVersion(currentVersion, latestVersion);
        }

        // A skipped automatic check returns the initial false and leaves both version strings
        // empty. Nothing here moves the stored date after a check, so once a check is due,
        // automatic checks run on every task run until that date is rewritten.
        return mNeedUpdate;
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        super.onException(e);
    }

    @Override
    protected void onInterrupted(Exception e) {
        super.onInterrupted(e);
    }

    @Override
    protected void onSuccess(Boolean needUpdate) throws Exception {
        super.onSuccess(needUpdate);
    }

    @Override
    protected void onFinally() throws RuntimeException {
        super.onFinally();
        
        mEditor.commit();
    }
}
