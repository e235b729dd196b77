/*
 * One instance per account index, made on first use by BaseController.getOrCreate and held in its
 * static array for the later calls.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class FileLoader extends BaseController {

    private static final SparseArray<FileLoader> instances = new SparseArray<>();

    public FileLoader(int num) {
        super(num);
    }

    public static FileLoader getInstance(int num) {
        return getOrCreate(instances, num, FileLoader::new);
    }
}
