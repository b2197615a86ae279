// Stand-in for tech.gujin's ToastUtil (not served on Maven Central): the app only initialises it, with the application context.
package tech.gujin.toast;

import android.content.Context;

public class ToastUtil {
    private static Context appContext;

    /** Initialises the helper with the application context. */
    public static void a(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }
}
