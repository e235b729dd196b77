/*
 * One instance per account index, made on first use through BaseController.getOrCreate and stored
 * in its own static array for reuse on later calls.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class ChannelManager extends BaseController {

    private static final SparseArray<ChannelManager> instances = new SparseArray<>();

    public ChannelManager(int num) {
        super(num);
    }

    public static ChannelManager getInstance(int num) {
        return getOrCreate(instances, num, ChannelManager::new);
    }
}
