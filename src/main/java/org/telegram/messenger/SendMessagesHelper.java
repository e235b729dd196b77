/*
 * Keeps one instance per account index in a static array, made on first use through
 * BaseController.getOrCreate and reused by every later call.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class SendMessagesHelper extends BaseController {

    private static final SparseArray<SendMessagesHelper> instances = new SparseArray<>();

    public SendMessagesHelper(int num) {
        super(num);
    }

    public static SendMessagesHelper getInstance(int num) {
        return getOrCreate(instances, num, SendMessagesHelper::new);
    }
}
