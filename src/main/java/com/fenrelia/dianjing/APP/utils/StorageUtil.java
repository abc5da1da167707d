/*
 * Writes one key synchronously into the private preferences file "has", keeping Booleans as
 * booleans and storing every other value as a string.
 */
package com.fenrelia.dianjing.APP.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrelia.dianjing.APP.BaseApplication;

public class StorageUtil {

    //存到 "has"，MainActivity_ys1.isLogin 从这里读取
    public static void put(String key, Object value) {
        SharedPreferences preferences = BaseApplication.application.getSharedPreferences("has", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        if (value instanceof Boolean) {
            edit.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            edit.putString(key, (String) value);
        } else {
            // Other types go through String.valueOf, so an Integer 3 is stored as "3" and null as
            // "null".
            edit.putString(key, String.valueOf(value));
        }
        // commit writes synchronously before returning; its success result is ignored.
        edit.commit();
    }
}
