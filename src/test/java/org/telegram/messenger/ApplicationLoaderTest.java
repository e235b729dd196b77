/*
 * Checks that Robolectric starts the app through the manifest's application class and that its
 * startup work has run. That work is setting the static context, installing the crash handler and
 * creating the main database file.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationLoaderTest {

    @Test
    public void appStartsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationLoader);
        assertSame(RuntimeEnvironment.getApplication(), ApplicationLoader.applicationContext);
        // The default handler is replaced during startup, so crashes in the test process also go
        // to CrashLogHandler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler);
        // The file exists right after start-up, with nothing else having touched the database, so
        // application creation itself opens it.
        assertTrue(new File(ApplicationLoader.getFilesDirFixed(), "cache4.db").exists());
    }
}
