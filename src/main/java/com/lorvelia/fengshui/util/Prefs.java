/*
 * Reads and writes int, long and string values in one private SharedPreferences file named
 * default. It reaches that file through TApplication's instance, so it works only after
 * Application.onCreate has run. Missing keys read as 0 for numbers and null for strings.
 */
package com.lorvelia.fengshui.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelia.fengshui.application.TApplication;

public class Prefs {
	
	public static int getInt(String key) {
        return getPrefs("default").getInt(key, 0);
    }

    public static String getString(String key) {
        return getPrefs("default").getString(key, null);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = openEditor(getPrefs("default"));
        editor.putInt(key, value);
        // commit writes synchronously and returns only after the value is stored.
        editor.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = openEditor(getPrefs("default"));
        editor.putString(key, value);
        editor.commit();
    }
    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = openEditor(getPrefs("default"));
        editor.putLong(key, value);
        editor.commit();
    }
    public static long getLong(String key) {
        return getPrefs("default").getLong(key, 0);
    }
    
    private static SharedPreferences getPrefs(String name) {
        SharedPreferences prefs = TApplication
                .getInstance().getSharedPreferences("default", Context.MODE_PRIVATE);
        return prefs;
    }

    private static SharedPreferences.Editor openEditor(SharedPreferences prefs) {
        return prefs.edit();
    }
}
