/*
 * Replacement for the LitePal ORM library, which no registry serves: only what this project calls.
 */
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    /** Keeps the application context for the library. */
    public static void initialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }
}
