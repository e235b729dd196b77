package common.util.text;

import android.util.Base64;

/**
 * Stand-in for the app's string decoder, which is not part of this source. It decodes nothing:
 * the project writes no working decoder for the app's hidden strings. It hands the bytes back
 * still encoded (Base64, NO_WRAP), so callers run end to end and reveal nothing.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
