/*
 * Keeps process-wide static values and wraps one private SharedPreferences file, named after the
 * package, for reading and writing int and boolean settings by key.
 */
package com.bramerel.krishnaphotosuit;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class Glob {

    /**
     * Plain static fields, shared by every class that touches them and lost when the process ends;
     * nothing here persists them.
     */
    public static int intScreenWidth, intScreenHeight;
    public static Uri testUri;
    public static boolean dialog = true;
    public static String _url;
    public static String app_name = "Janmashtami Photo Suit";
    public static String Edit_Folder_name = "Janmashtami Photo Suit";
    public static String app_link = "https://play.google.com/store/apps/details?id=com.bramerel.krishnaphotosuit";
    public static void setPref(Context app_context, String key, int val) {
        SharedPreferences prefs = app_context.getSharedPreferences(app_context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        // apply writes to disk in the background, so getPref sees the value at once in this
        // process, though it may not yet be saved.
        editor.apply();
    }

    public static int getPref(Context app_context, String key) {
        SharedPreferences prefs = app_context.getSharedPreferences(app_context.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never written reads as 1.
        return prefs.getInt(key, 1);
    }

    public static void setBoolPref(Context app_context, String key, boolean val) {
        SharedPreferences prefs = app_context.getSharedPreferences(app_context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public static boolean getBoolPref(Context app_context, String key) {
        SharedPreferences prefs = app_context.getSharedPreferences(app_context.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }
}
