/*
 * Holds one instance per account index, created on first request through
 * BaseController.getOrCreate and kept in its static array for the life of the process.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class BackgroundTasks extends BaseController {

    private static final SparseArray<BackgroundTasks> instances = new SparseArray<>();

    public BackgroundTasks(int num) {
        super(num);
    }

    public static BackgroundTasks getInstance(int num) {
        return getOrCreate(instances, num, BackgroundTasks::new);
    }
}
