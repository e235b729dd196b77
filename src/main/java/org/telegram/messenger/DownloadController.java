/*
 * Keeps one instance per account index in a static array, created on the first getInstance through
 * BaseController.getOrCreate and reused for that index after.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class DownloadController extends BaseController {

    private static final SparseArray<DownloadController> instances = new SparseArray<>();

    public DownloadController(int num) {
        super(num);
    }

    public static DownloadController getInstance(int num) {
        return getOrCreate(instances, num, DownloadController::new);
    }
}
