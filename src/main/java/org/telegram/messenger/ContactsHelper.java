/*
 * Keeps one instance per account index in a static array, made on the first getInstance via
 * BaseController.getOrCreate and reused for that index afterwards.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class ContactsHelper extends BaseController {

    private static final SparseArray<ContactsHelper> instances = new SparseArray<>();

    public ContactsHelper(int num) {
        super(num);
    }

    public static ContactsHelper getInstance(int num) {
        return getOrCreate(instances, num, ContactsHelper::new);
    }
}
