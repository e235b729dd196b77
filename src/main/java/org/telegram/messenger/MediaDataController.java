/*
 * One instance per account index, created on first request through BaseController.getOrCreate and
 * stored in its static array for every later getInstance call.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class MediaDataController extends BaseController {

    private static final SparseArray<MediaDataController> instances = new SparseArray<>();

    public MediaDataController(int num) {
        super(num);
    }

    public static MediaDataController getInstance(int num) {
        return getOrCreate(instances, num, MediaDataController::new);
    }
}
