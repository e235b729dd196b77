/*
 * One instance per account index, created on the first getInstance via BaseController.getOrCreate
 * and held in its static array afterwards.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class StickersManager extends BaseController {

    private static final SparseArray<StickersManager> instances = new SparseArray<>();

    public StickersManager(int num) {
        super(num);
    }

    public static StickersManager getInstance(int num) {
        return getOrCreate(instances, num, StickersManager::new);
    }
}
