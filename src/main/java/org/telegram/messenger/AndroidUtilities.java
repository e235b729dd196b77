/*
 * Static helpers that turn dp sizes into pixels and hand work to the main thread.
 */
package org.telegram.messenger;

import android.os.Handler;
import android.os.Looper;

public class AndroidUtilities {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Density-independent pixels to pixels, rounded up.
     */
    public static int dp(float value) {
        float density = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;
        // With density 2.5, dp(16) gives ceil(40.0) = 40 and dp(5) gives ceil(12.5) = 13.
        return (int) Math.ceil(density * value);
    }

    public static void runOnUIThread(Runnable runnable) {
        // post queues the runnable to run later on the main looper, even when it is called from
        // the main thread.
        uiHandler.post(runnable);
    }
}
