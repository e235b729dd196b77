/*
 * Exercises the RemoteConfigManager singleton. It checks bundled defaults, the rule that refresh
 * fetches only after markUpdated, and getDecodedString's path of Base64 followed by TextDecoder. A
 * server value becomes visible only after markUpdated, refresh and an idle main looper, in that
 * order.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import common.util.text.TextDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    /**
     * getInstance takes no account, so the config is shared by the whole app.
     */
    private final RemoteConfigManager config = RemoteConfigManager.getInstance();

    private void fetchFromServer(String key, String value) {
        FirebaseRemoteConfig.getInstance().setServerValue(key, value);
        // markUpdated must come before refresh. A refresh without it keeps the values already
        // held, as refreshFetchesOnlyAfterMarkUpdated shows.
        config.markUpdated();
        config.refresh();
        // The fetch result is delivered through the main looper, so the new values appear only
        // after idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultsAnswerUnknownKeysGetNothing() {
        // Defaults answer before any fetch, and getInt parses the stored string.
        assertEquals(720, config.getInt("tph_adgap_6"));
        assertEquals("30", config.getString("tph_advertisement_gap"));
        // Unknown keys give "" and 0 rather than throwing.
        assertEquals("", config.getString("no_such_key"));
        assertEquals(0, config.getInt("no_such_key"));
    }

    @Test
    public void refreshFetchesOnlyAfterMarkUpdated() {
        fetchFromServer("tph_adgap_1", "90");
        assertEquals(90, config.getInt("tph_adgap_1"));
        // After the fetch, no rc_updated mark remains in the telegraph preferences.
        assertFalse(ApplicationLoader.applicationContext.getSharedPreferences("telegraph", Context.MODE_PRIVATE).contains("rc_updated"));

        FirebaseRemoteConfig.getInstance().setServerValue("tph_adgap_1", "120");
        config.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Still 90: without another markUpdated, the server's 120 is not fetched.
        assertEquals(90, config.getInt("tph_adgap_1"));
    }

    @Test
    public void decodedStringsPassThroughTheDecoder() {
        // tph_ad_gift decodes to "" rather than failing.
        assertEquals("", config.getDecodedString("tph_ad_gift"));

        String encoded = config.getString("tph_app_ch");
        // The expected value goes through the same Base64 DEFAULT decode and TextDecoder, so the
        // test does not depend on what the encoded text holds.
        assertEquals(TextDecoder.decode(Base64.decode(encoded, Base64.DEFAULT)), config.getDecodedString("tph_app_ch"));

        fetchFromServer("tph_ad_usr", "%not base64%");
        // Bad Base64 gives "". The IllegalArgumentException from Base64.decode is logged under the
        // messenger tag instead of being thrown.
        assertEquals("", config.getDecodedString("tph_ad_usr"));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("messenger")) {
            logged |= item.throwable instanceof IllegalArgumentException;
        }
        assertTrue(logged);
    }
}
