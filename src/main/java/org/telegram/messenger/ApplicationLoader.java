/*
 * When the process starts, records the context that the static helpers read, installs the crash
 * log handler, opens account 0's storage and starts a remote config refresh.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * The app's Application, named in the manifest: sets up what every part shares when the process
 * starts.
 */
public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;

    public static File getFilesDirFixed() {
        return applicationContext.getFilesDir();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, since getFilesDirFixed, StorageManager and the other helpers
        // read applicationContext and would fail while it is still null.
        applicationContext = this;
        // Built before it is installed, so that it hands exceptions on to the previous handler.
        CrashLogHandler crashLogHandler = new CrashLogHandler(getFilesDirFixed().getPath());
        Thread.setDefaultUncaughtExceptionHandler(crashLogHandler);
        StorageManager.getInstance(0);
        RemoteConfigManager.getInstance().refresh();
    }
}
