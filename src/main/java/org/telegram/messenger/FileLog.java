/*
 * Sends errors to the Android log under the "messenger" tag, with their stack trace.
 */
package org.telegram.messenger;

import android.util.Log;

public class FileLog {

    public static void e(Throwable e) {
        Log.e("messenger", "", e);
    }
}
