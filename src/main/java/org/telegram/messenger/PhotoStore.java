/*
 * Holds one instance per account index, made on first request by BaseController.getOrCreate and
 * reused from its static array.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class PhotoStore extends BaseController {

    private static final SparseArray<PhotoStore> instances = new SparseArray<>();

    public PhotoStore(int num) {
        super(num);
    }

    public static PhotoStore getInstance(int num) {
        return getOrCreate(instances, num, PhotoStore::new);
    }
}
