/*
 * Per-account instance plus two static comparators, one for sorting messages and one for sorting
 * logged-in accounts.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import org.telegram.tgnet.TLRPC;

/**
 * A per-account part; AccountInstance hands out the account's instance. Its static rules order
 * messages and accounts.
 */
public class MessageUtils extends BaseController {

    private static final SparseArray<MessageUtils> instances = new SparseArray<>();

    public MessageUtils(int num) {
        super(num);
    }

    public static MessageUtils getInstance(int num) {
        return getOrCreate(instances, num, MessageUtils::new);
    }

    /**
     * Newest first: date descending, then id descending, as MessageHistoryLoader reads them.
     */
    public static int compareMessages(TLRPC.Message a, TLRPC.Message b) {
        // Comparing b with a makes the order descending: dates 200 and 100 put the 200 message
        // first.
        int result = Integer.compare(b.date, a.date);
        // On equal dates the higher id comes first, so ids 12 and 11 sort 12 then 11.
        return result != 0 ? result : Integer.compare(b.id, a.id);
    }

    /**
     * The account that logged in earlier first, then the lower account index.
     */
    public static int compareUserConfigs(UserConfig.Entry a, UserConfig.Entry b) {
        int result = Long.compare(a.loginTime, b.loginTime);
        // Equal login times fall to the account index, so accounts 2 and 0 that logged in at the
        // same time sort 0 then 2.
        return result != 0 ? result : Integer.compare(a.account, b.account);
    }
}
