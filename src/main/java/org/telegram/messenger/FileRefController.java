/*
 * Holds one instance per account index, created on first request via BaseController.getOrCreate
 * and kept in its static array for reuse.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class FileRefController extends BaseController {

    private static final SparseArray<FileRefController> instances = new SparseArray<>();

    public FileRefController(int num) {
        super(num);
    }

    public static FileRefController getInstance(int num) {
        return getOrCreate(instances, num, FileRefController::new);
    }
}
