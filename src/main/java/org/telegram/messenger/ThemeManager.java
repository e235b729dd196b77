/*
 * Keeps one instance per account index in a static array, made on the first getInstance through
 * BaseController.getOrCreate and reused after.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class ThemeManager extends BaseController {

    private static final SparseArray<ThemeManager> instances = new SparseArray<>();

    public ThemeManager(int num) {
        super(num);
    }

    public static ThemeManager getInstance(int num) {
        return getOrCreate(instances, num, ThemeManager::new);
    }
}
