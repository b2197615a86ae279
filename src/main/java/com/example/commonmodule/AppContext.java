/*
 * Keeps one static Context, replaced by each constructor call given a non-null one; getContext()
 * returns null before any such call.
 */
package com.example.commonmodule;

import android.content.Context;

public class AppContext {
    private static Context context;
    public static boolean debug;

    public AppContext(Context context) {
        if (context != null) {
            AppContext.context = context;
        }
    }

    public static Context getContext() {
        return context;
    }
}
