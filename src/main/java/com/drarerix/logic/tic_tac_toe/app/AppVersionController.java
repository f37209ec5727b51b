package com.drarerix.logic.tic_tac_toe.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.access.TicTacToeApplication;
import com.drarerix.logic.tic_tac_toe.utility.BaseListener;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * This class is used to adapt Google Play Store to check for update
 */
public class AppVersionController {
    /**
     * Jsoup CSS selector for elements whose itemprop attribute equals softwareVersion;
     * getLatestVersion reads the text of these elements.
     */
    public static final String KEY_ATTRIBUTE = "[itemprop=softwareVersion]";

    /**
     * Name of the SharedPreferences file that holds the update-check state.
     */
    public static final String APP_VERSION_CONTROLLER = "app_version_controller";
    /**
     * Key shared by CheckUpdateTask and the "Remind me later" button. It holds a time in
     * milliseconds since the epoch.
     */
    public static final String DATE_LAST_LAUNCH_VERSION_CONTROLLER = "version_controller_date_last_launch";

    /**
     *
     * @param context
     * @return returns the current version
     */
    public static String getCurrentVersion(Context context) {
        // Null when the package manager cannot find this package.
        String version_Current = null;

        try {
            version_Current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version_Current;
    }

    /**
     *
     * @return returns the latest version on google play store
     * @throws IOException when the store page cannot be fetched
     */
    public static String getLatestVersion() throws IOException {
        String latestVersion = null;
        Document doc = null;
        // Blocking network fetch of the store page, so it must run off the main thread, where
        // Android rejects network access. A failed fetch is passed on to the caller.
        try {
            doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.drarerix.logic.tic_tac_toe").get();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        if (doc != null) {
            Elements versions = doc.select(KEY_ATTRIBUTE);
            // If several elements match, the text of the last one is kept. If none match, the
            // result stays null.
            for(Element element : versions) {
                latestVersion = element.text();
            }
        }

        return latestVersion;
    }

    /**
     * convert string value to int number
     * @param version_name
     */
    public static int[] getVersionValues(String version_name) {
        // Every dot-separated part must be a decimal integer, or Integer.valueOf throws
        // NumberFormatException. Example: "2.0.13" gives {2, 0, 13}.
        String[] versionValueStrings = version_name.split("\\.");
        int[]    versionValues       = new int[versionValueStrings.length];

        for (int i=0; i<versionValueStrings.length; i++)
            versionValues[i] = Integer.valueOf(versionValueStrings[i]);

        return versionValues;
    }

    /**
     * compare two versions to determine if the latest version is newer than the current one
     * @param version_current
     * @param version_latest
     * @return
     * return the status of version check
     */
    public static boolean hasNewVersion(String version_current, String version_latest) {
        // Both strings must have exactly three numeric parts, so the loop always compares three
        // numbers. Parts compare as integers, not as text: "1.2.10" is newer than "1.2.9". Equal
        // versions give false, as does a null, empty or malformed latest version or a malformed
        // current one.
        if (version_latest != null &&
            !(version_latest.equalsIgnoreCase("")) &&
            version_latest.matches("[0-9]+\\.[0-9]+\\.[0-9]+") &&
            version_current.matches("[0-9]+\\.[0-9]+\\.[0-9]+")) {
            int[] versionValues_latest  = getVersionValues(version_latest);
            int[] versionValues_current = getVersionValues(version_current);

            int num = Math.min(versionValues_latest.length, versionValues_current.length);
            for (int i=0; i<num; i++) {
                if (versionValues_latest[i] > versionValues_current[i])
                    return true;
                else if (versionValues_latest[i] < versionValues_current[i])
                    return false;
            }
        }

        return false;
    }

    /**
     *
     * @param context
     * @param auto
     * auto = true ==> check for update automatically
     * auto = false ==> check for update manually by clicking on "Check for update" button
     */
    public static void checkUpdate(final Context context, boolean auto) {
        TicTacToeApplication app = (TicTacToeApplication)context.getApplicationContext();

        String category = "Check";
        String action = "click";
        String label = "new version";
        // The analytics action tells automatic launch checks apart from button clicks.
        if (auto)
            action = "launch";

        app.sendSimpleEvent(category, action, label);

        final CheckUpdateTask task = new CheckUpdateTask(context, auto);

        task.setListener(new BaseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean needUpdate) {
                // The task getters are read only after call() has set them. When an automatic
                // check was skipped, they stay empty and needUpdate is false.
                if (needUpdate) {
                    showUpdateDialog(context, task.getEditor(), task.getCurrentVersion(), task.getLatestVersion());
                }
                else if (!auto) {
                    final Toast toast = Toast.makeText(context, "Your current version is the latest version.", Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void onException(Exception e) {
                super.onException(e);
                // A failed manual check is reported as such, not as the latest version.
                if (!auto) {
                    final Toast toast = Toast.makeText(context, "Could not check for update. Please try again later.", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

        task.execute();
    }

    /**
     * shows a dialog offering to update the app or to be reminded later
     * @param context
     * @param editor
     * @param version_current
     * @param version_latest
     */
    public static void showUpdateDialog(final Context context,
                                        final SharedPreferences.Editor editor,
                                        String version_current,
                                        String version_latest) {
        // custom dialog
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android refuses window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window, so only the layout's white_border drawable shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // main layout
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayout.setBackgroundResource(R.drawable.white_border);

        // title text view
        LinearLayout.LayoutParams params_title_tv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                  ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins and the 240 width below are raw pixels; text sizes are in sp.
        params_title_tv.setMargins(30, 10, 30, 10);

        TextView title_tv = new TextView(context);
        title_tv.setLayoutParams(params_title_tv);
        title_tv.setGravity(Gravity.CENTER);
        title_tv.setTextSize(18);
        title_tv.setTypeface(null, Typeface.BOLD);
        title_tv.setTextColor(context.getResources().getColor(android.R.color.black));
        title_tv.setText("Update Tic Tac Toe Learning");

        mainLayout.addView(title_tv);

        // info text view
        LinearLayout.LayoutParams params_info_tv = new LinearLayout.LayoutParams(240, ViewGroup.LayoutParams.WRAP_CONTENT);
        params_info_tv.setMargins(10, 0, 10, 0);

        TextView info_tv = new TextView(context);
        info_tv.setPadding(10, 10, 10, 10);
        info_tv.setLayoutParams(params_info_tv);
        info_tv.setGravity(Gravity.CENTER);
        info_tv.setTextSize(14);
        info_tv.setLineSpacing(10, 1f);
        info_tv.setTextColor(context.getResources().getColor(android.R.color.black));
        info_tv.setText("Latest version is " + version_latest + " and your current one is " + version_current +
                        ".\n\n Please update it since it may have more features. :)");

        mainLayout.addView(info_tv);

        // set up button to navigate to update
        LinearLayout.LayoutParams params_button = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                ViewGroup.LayoutParams.WRAP_CONTENT);
        params_button.setMargins(20, 0, 20, 10);

        Button b1 = new Button(context);
        b1.setLayoutParams(params_button);
        b1.setText("Update");
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                                 Uri.parse("market://details?id=com.drarerix.logic.tic_tac_toe")));
                dialog.dismiss();
            }
        });
        b1.setBackgroundResource(R.drawable.white_border);

        mainLayout.addView(b1);

        // set up button to cancel update
        Button b2 = new Button(context);
        b2.setLayoutParams(params_button);
        b2.setText("Remind me later");
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the current time replaces the date that CheckUpdateTask compares against
                // on its next automatic run. With no editor, dismissing saves nothing.
                if (editor != null) {
                    long date_last_launch = System.currentTimeMillis();
                    editor.putLong(DATE_LAST_LAUNCH_VERSION_CONTROLLER, date_last_launch);
                    editor.commit();
                }

                dialog.dismiss();
            }
        });
        b2.setBackgroundResource(R.drawable.white_border);

        mainLayout.addView(b2);

        dialog.setContentView(mainLayout);

        dialog.show();
    }
}
