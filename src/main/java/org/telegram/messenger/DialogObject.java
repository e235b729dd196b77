/*
 * Tells whether a dialog's peer is a channel peer.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class DialogObject {

    public static boolean isChannel(TLRPC.Dialog dialog) {
        return dialog.peer instanceof TLRPC.TL_peerChannel;
    }
}
