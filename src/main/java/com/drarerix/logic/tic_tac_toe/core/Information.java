/*
 * Reads and writes game data in Android shared preferences, and each write is committed before the
 * method returns. First-time flags live in the GameStorage file, and the robot's score table for
 * each mode lives in RobotMemory as a JSON array string. Win, loss and draw counters sit in a
 * separate file per mode, named Game_ plus the mode. Evaluator uses the memory methods to load,
 * save and clear its table.
 */
package com.drarerix.logic.tic_tac_toe.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class Information {
    /**
     * Clears only GameStorage, so first-time flags return to their default while robot memory and
     * the per-mode counters are kept.
     */
    public static void reset(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("GameStorage", Context.MODE_PRIVATE);

        prefs.edit().clear().commit();
    }

    // ************************************************************************************
    // ******************************** game information **********************************
    // ************************************************************************************
    public static boolean getFirstTimeUse(Context context, String item) {
        SharedPreferences prefs = context.getSharedPreferences("GameStorage", Context.MODE_PRIVATE);

        // An item that was never set reads as true, so it counts as a first use until
        // setFirstTimeUse stores false.
        return prefs.getBoolean("FIRST_TIME_" + item, true);
    }

    public static void setFirstTimeUse(Context context, String item, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("GameStorage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("FIRST_TIME_" + item, value);

        editor.commit();
    }

    // ************************************************************************************
    // ******************************** robot memory **************************************
    // ************************************************************************************
    public static int[] getMemory(Context context, String mode) {
        // The key includes the mode, so each mode keeps its own table inside the one RobotMemory
        // file.
        SharedPreferences prefs = context.getSharedPreferences("RobotMemory", Context.MODE_PRIVATE);
        String memoryStr = prefs.getString("ROBOT_MEMORY_" + mode, "");
        int[] memory = null;

        try {
            // An empty string means nothing was saved or clearMemory ran; then null is returned
            // and Evaluator starts a fresh table. For example, a stored [0,1,-1] yields {0, 1,
            // -1}.
            if (!("".equalsIgnoreCase(memoryStr))) {
                JSONArray arr = new JSONArray(memoryStr);
                memory = new int[arr.length()];

                for (int i=0; i<arr.length(); i++) {
                    memory[i] = arr.getInt(i);
                }
            }
        } catch (JSONException e) {
            // A parse failure is logged rather than thrown, so callers see no exception.
            e.printStackTrace();
        }

        return memory;
    }

    public static void setMemory(Context context, String mode, int[] memory) {
        SharedPreferences prefs = context.getSharedPreferences("RobotMemory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // set memory to JSON array
        JSONArray arr = new JSONArray();
        // memory must not be null, since its length is read directly. A full Evaluator table
        // becomes a string of 19683 comma-separated numbers.
        for (int i=0; i<memory.length; i++) {
            arr.put(memory[i]);
        }

        editor.putString("ROBOT_MEMORY_" + mode, arr.toString());
        editor.commit();
    }

    public static void clearMemory(Context context, String mode) {
        SharedPreferences prefs = context.getSharedPreferences("RobotMemory", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Stores an empty string rather than removing the key; getMemory treats that the same as
        // no saved memory and returns null.
        editor.putString("ROBOT_MEMORY_" + mode, "");
        editor.commit();
    }

    // ************************************************************************************
    // ************************************ game history **********************************
    // ************************************************************************************
    public static void clearTotalNumOfWins(Context context, String mode) {
        // The counter keys sit in a file per mode, so clearing wins for one mode leaves other
        // modes and the loss and draw counts alone.
        SharedPreferences prefs = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Zero is also the getters' default, so a cleared counter reads the same as one never
        // written.
        editor.putLong("TOTAL_NUM_WINS", 0);
        editor.commit();
    }

    public static void clearTotalNumOfLosses(Context context, String mode) {
        SharedPreferences prefs = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("TOTAL_NUM_LOSSES", 0);
        editor.commit();
    }

    public static void clearTotalNumOfDraws(Context context, String mode) {
        SharedPreferences prefs = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("TOTAL_NUM_DRAWS", 0);
        editor.commit();
    }

    // ************************************************************************************
    // ************************************ game win **************************************
    // ************************************************************************************
    public static long getTotalNumOfWins(Context context, String mode) {
        SharedPreferences prefs = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);

        return prefs.getLong("TOTAL_NUM_WINS", 0);
    }

    public static void increaseTotalNumOfWins(Context context, String mode) {
        // Reads the current count and writes it back plus one: a missing counter reads 0 and
        // becomes 1, and a stored 4 becomes 5.
        long value = getTotalNumOfWins(context, mode);
        SharedPreferences sharedPreferences = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        value ++;
        editor.putLong("TOTAL_NUM_WINS", value);
        editor.commit();
    }

    // ************************************************************************************
    // ************************************ game loses ************************************
    // ************************************************************************************
    public static long getTotalNumOfLosses(Context context, String mode) {
        SharedPreferences prefs = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);

        return prefs.getLong("TOTAL_NUM_LOSSES", 0);
    }

    public static void increaseTotalNumOfLosses(Context context, String mode) {
        // Uses the same read-then-write step as for wins, on the TOTAL_NUM_LOSSES key of the
        // mode's file.
        long value = getTotalNumOfLosses(context, mode);
        SharedPreferences prefs = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        value ++;
        editor.putLong("TOTAL_NUM_LOSSES", value);
        editor.commit();
    }

    // ************************************************************************************
    // ************************************ game draws ************************************
    // ************************************************************************************
    public static long getTotalNumOfDraws(Context context, String mode) {
        SharedPreferences prefs = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);

        return prefs.getLong("TOTAL_NUM_DRAWS", 0);
    }

    public static void increaseTotalNumOfDraws(Context context, String mode) {
        // Uses the same step for draws; each mode's counters are independent because the file name
        // includes the mode.
        long value = getTotalNumOfDraws(context, mode);
        SharedPreferences prefs = context.getSharedPreferences("Game_" + mode, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        value ++;
        editor.putLong("TOTAL_NUM_DRAWS", value);
        editor.commit();
    }
}
