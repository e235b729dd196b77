/*
 * Keeps one instance per account index in a static array, made on the first getInstance through
 * BaseController.getOrCreate and reused by every later call with that index.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class AccountSettings extends BaseController {

    private static final SparseArray<AccountSettings> instances = new SparseArray<>();

    public AccountSettings(int num) {
        super(num);
    }

    public static AccountSettings getInstance(int num) {
        return getOrCreate(instances, num, AccountSettings::new);
    }
}
