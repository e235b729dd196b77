/*
 * Holds one instance per account index, made on first use by BaseController.getOrCreate and kept
 * in its static array afterwards.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class MediaManager extends BaseController {

    private static final SparseArray<MediaManager> instances = new SparseArray<>();

    public MediaManager(int num) {
        super(num);
    }

    public static MediaManager getInstance(int num) {
        return getOrCreate(instances, num, MediaManager::new);
    }
}
