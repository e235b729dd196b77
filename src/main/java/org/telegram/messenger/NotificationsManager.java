/*
 * One instance per account index, created on the first getInstance through
 * BaseController.getOrCreate and kept in its static array for later calls.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class NotificationsManager extends BaseController {

    private static final SparseArray<NotificationsManager> instances = new SparseArray<>();

    public NotificationsManager(int num) {
        super(num);
    }

    public static NotificationsManager getInstance(int num) {
        return getOrCreate(instances, num, NotificationsManager::new);
    }
}
