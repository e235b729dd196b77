/*
 * Keeps one instance per account index in a static array, made on the first getInstance through
 * BaseController.getOrCreate and reused after that.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class LocationManager extends BaseController {

    private static final SparseArray<LocationManager> instances = new SparseArray<>();

    public LocationManager(int num) {
        super(num);
    }

    public static LocationManager getInstance(int num) {
        return getOrCreate(instances, num, LocationManager::new);
    }
}
