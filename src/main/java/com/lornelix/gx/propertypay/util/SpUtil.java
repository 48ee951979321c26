/*
 * Holds one static SharedPreferences, named after the package and private to the app; it stays
 * null until init runs.
 */
package com.lornelix.gx.propertypay.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static SharedPreferences sp;

    /**
     * 初始化，在Application中调用一次
     */
    public static void init(Context context) {
        sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
