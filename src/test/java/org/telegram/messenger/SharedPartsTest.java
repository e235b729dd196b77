/*
 * Checks the shared, app-wide parts. AccountInstance hands out each per-account part and creates
 * itself under the class lock. Each account gets its own preferences. The crash handler writes a
 * trace file and passes the crash on. Analytics events reach the client's log. The changelog text
 * follows the stored language code.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.telegram.tgnet.ConnectionsManager;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {

    @Test
    public void accountInstanceHandsOutTheAccountsParts() {
        AccountInstance first = AccountInstance.getInstance(5);
        // Repeated calls for one account give the same instance.
        assertSame(first, AccountInstance.getInstance(5));
        AccountInstance.removeInstance(5);
        AccountInstance account = AccountInstance.getInstance(5);
        // After removeInstance, a new instance is built for the same account.
        assertNotSame(first, account);
        assertEquals(5, account.getCurrentAccount());

        // Every getter must give the same object as that part's own getInstance for account 5, so
        // both ways of reaching a part agree.
        assertSame(AccountSettings.getInstance(5), account.getAccountSettings());
        assertSame(DownloadController.getInstance(5), account.getDownloadController());
        assertSame(FileLoader.getInstance(5), account.getFileLoader());
        assertSame(FileRefController.getInstance(5), account.getFileRefController());
        assertSame(LocationManager.getInstance(5), account.getLocationManager());
        assertSame(MediaDataController.getInstance(5), account.getMediaDataController());
        assertSame(MediaManager.getInstance(5), account.getMediaManager());
        assertSame(StickersManager.getInstance(5), account.getStickersManager());
        assertSame(UserConfig.getInstance(5), account.getUserConfig());
        assertSame(ConnectionsManager.getInstance(5), account.getConnectionsManager());
        assertSame(NotificationsManager.getInstance(5), account.getNotificationsManager());
        assertSame(MessageUtils.getInstance(5), account.getMessagesUtils());
        assertSame(NotificationCenter.getInstance(5), account.getNotificationCenter());
        assertSame(ContactsHelper.getInstance(5), account.getContactsHelper());
        assertSame(SendMessagesHelper.getInstance(5), account.getSendMessagesHelper());
        assertSame(StorageManager.getInstance(5), account.getStorageManager());
        assertSame(MessagesManager.getInstance(5), account.getMessagesManager());
        assertSame(ContactsManager.getInstance(5), account.getContactsManager());
        assertSame(MediaPlayer.getInstance(5), account.getMediaPlayer());
        assertSame(PhotoStore.getInstance(5), account.getPhotoStore());
        assertSame(ThemeManager.getInstance(5), account.getThemeManager());
        assertSame(ChannelManager.getInstance(5), account.getChannelManager());
        assertSame(BackgroundTasks.getInstance(5), account.getBackgroundTasks());
        assertSame(MessageHistoryLoader.getInstance(5), account.getMessageHistoryLoader());
        // Different accounts get different parts.
        assertNotSame(account.getStorageManager(), AccountInstance.getInstance(6).getStorageManager());

        account.getSharedPreferences().edit().putBoolean("only_here", true).commit();
        assertTrue(account.getSharedPreferences().getBoolean("only_here", false));
        // A key written through account 5's preferences is not visible through account 6's, so the
        // preferences are separate per account.
        assertFalse(AccountInstance.getInstance(6).getSharedPreferences().contains("only_here"));
    }

    @Test
    public void accountInstanceIsCreatedUnderTheLockThatRemovalHolds() throws Exception {
        AccountInstance[] created = new AccountInstance[1];
        Thread creator = new Thread(() -> created[0] = AccountInstance.getInstance(7));
        // Holding the AccountInstance.class monitor must block getInstance for a new account,
        // which shows creation synchronizes on that same lock.
        synchronized (AccountInstance.class) {
            creator.start();
            creator.join(500);
            // Still alive after 500 ms, which means the thread is blocked rather than just slow.
            assertTrue(creator.isAlive());
        }
        // Once the lock is released the creator finishes. join also makes its write to created[0]
        // visible here.
        creator.join();
        assertSame(AccountInstance.getInstance(7), created[0]);
    }

    @Test
    public void crashLogHandlerWritesTheTraceAndHandsItOn() throws Exception {
        Throwable[] handedOn = new Throwable[1];
        // The catcher is installed before CrashLogHandler is constructed, and the test expects the
        // crash to be handed on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        File dir = ApplicationLoader.getFilesDirFixed();
        IllegalStateException crash = new IllegalStateException("crash under test");

        new CrashLogHandler(dir.getPath()).uncaughtException(Thread.currentThread(), crash);

        // The trace goes to error_log.stacktrace in the directory passed to the constructor.
        String log = new String(Files.readAllBytes(new File(dir, "error_log.stacktrace").toPath()));
        // The trace starts with the exception's toString form, followed by its stack frames.
        assertTrue(log.startsWith("java.lang.IllegalStateException: crash under test"));
        assertTrue(log.contains("at " + SharedPartsTest.class.getName()));
        assertSame(crash, handedOn[0]);
    }

    @Test
    public void analyticsEventsReachTheAnalyticsClient() {
        Bundle params = new Bundle();
        params.putString("screen", "settings");

        AnalyticsLogger.getInstance().logEvent("open_screen", params);

        // The last item is checked because earlier events may already be logged under the same
        // tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // Logged as the event name followed by each parameter as key=value.
        assertEquals("open_screen screen=settings", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void changelogFollowsTheLanguageCode() {
        assertTrue(changelogFor("ru").startsWith("\u2b55\ufe0f Telegraph 8.6\n\n\u2705 \u041e\u0431\u043d\u043e\u0432"));
        assertTrue(changelogFor("pt_br").startsWith("\u2b55\ufe0f Telegraph vers\u00e3o 8.6"));
        String defaultText = "\u2b55\ufe0f\ufe0f Telegraph version 8.6";
        // The language code is matched as a whole: "pt" gets the default text, not the "pt_br"
        // one.
        assertTrue(changelogFor("pt").startsWith(defaultText));
        // An unknown code also gets the default text.
        assertTrue(changelogFor("xx").startsWith(defaultText));
    }

    private static String changelogFor(String languageCode) {
        // ChangelogText reads the language code from the telegraph preferences, so the code must
        // be committed before it is built.
        ApplicationLoader.applicationContext.getSharedPreferences("telegraph", Context.MODE_PRIVATE)
                .edit().putString("language", languageCode).commit();
        return new ChangelogText().toString();
    }
}
