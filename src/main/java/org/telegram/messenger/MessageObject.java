/*
 * Wraps a raw message with what display needs: the sending user resolved from a lookup array, the
 * text with null turned into an empty string, and optionally a StaticLayout of that text. The type
 * and filtered flags are set by callers afterwards through their setters.
 */
package org.telegram.messenger;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.SparseArray;

import org.telegram.tgnet.TLRPC;

/**
 * A message as the app shows it: the message, its sender and its text laid out.
 */
public class MessageObject {

    public final int currentAccount;
    public TLRPC.Message messageOwner;
    public TLRPC.User fromUser;
    public CharSequence messageText;
    public StaticLayout textLayout;
    public int type;
    public boolean filtered;

    /**
     * The sender is looked up in users. Messages here carry no media, so checkMediaExists finds
     * nothing to check.
     */
    public MessageObject(int accountNum, TLRPC.Message message, SparseArray<TLRPC.User> users, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = accountNum;
        messageOwner = message;
        if (message.from_id instanceof TLRPC.TL_peerUser) {
            // A sender peer that is not a user peer leaves fromUser null, and so does a user id
            // missing from users.
            fromUser = users.get(message.from_id.user_id);
        }
        // An empty string rather than null, so the layout below always has text to measure.
        messageText = message.message != null ? message.message : "";
        if (generateLayout) {
            // Passing false keeps any layout already present, though a new object has none yet.
            generateLayout(false);
        }
    }

    public void setMessageType(int type) {
        this.type = type;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    /**
     * Lays the text out across the display's width. An existing layout is kept unless force is set.
     */
    public void generateLayout(boolean force) {
        if (textLayout != null && !force) {
            return;
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // 16 dp, so on a display of density 2 the text is 32 px tall.
        paint.setTextSize(AndroidUtilities.dp(16));
        // The layout width is the whole display width in pixels, with no margins taken off.
        int width = ApplicationLoader.applicationContext.getResources().getDisplayMetrics().widthPixels;
        // The layout spans the whole text, from index 0 to its length; an empty text gives a
        // layout with one empty line.
        textLayout = StaticLayout.Builder.obtain(messageText, 0, messageText.length(), paint, width).build();
    }
}
