/*
 * One instance per account index, created on first request through BaseController.getOrCreate and
 * kept in its static array for every later call.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class ContactsManager extends BaseController {

    private static final SparseArray<ContactsManager> instances = new SparseArray<>();

    public ContactsManager(int num) {
        super(num);
    }

    public static ContactsManager getInstance(int num) {
        return getOrCreate(instances, num, ContactsManager::new);
    }
}
