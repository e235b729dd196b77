/*
 * Keeps one ConnectionsManager per account number in a static SparseArray. getInstance fetches it
 * through getOrCreate and hands over the constructor to build one with.
 */
package org.telegram.tgnet;

import android.util.SparseArray;

import org.telegram.messenger.BaseController;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class ConnectionsManager extends BaseController {

    private static final SparseArray<ConnectionsManager> instances = new SparseArray<>();

    public ConnectionsManager(int num) {
        super(num);
    }

    public static ConnectionsManager getInstance(int num) {
        return getOrCreate(instances, num, ConnectionsManager::new);
    }
}
