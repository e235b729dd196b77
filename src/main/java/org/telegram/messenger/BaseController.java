/*
 * Gives each per-account part its account index and accessors that reach that same account's other
 * parts through their getInstance calls. The subclasses keep their own static arrays and pass them
 * to getOrCreate.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.function.IntFunction;

/**
 * Base of the per-account parts: holds the account index and reaches that account's other parts.
 */
public class BaseController {

    protected final int currentAccount;

    public BaseController(int num) {
        currentAccount = num;
    }

    /**
     * The per-account singleton pattern of MessageHistoryLoader.getInstance: one instance per
     * account index, created on first use, checked again under the lock.
     */
    protected static <T> T getOrCreate(SparseArray<T> instances, int num, IntFunction<T> factory) {
        // The unlocked first read lets the common case, an instance already made, skip the lock;
        // the second read under the lock keeps two threads from both creating an instance.
        T instance = instances.get(num);
        if (instance == null) {
            synchronized (instances) {
                instance = instances.get(num);
                if (instance == null) {
                    // The factory runs while the lock is held, so a slow constructor delays every
                    // other first request for that class.
                    instance = factory.apply(num);
                    instances.put(num, instance);
                }
            }
        }
        return instance;
    }

    public final MessagesManager getMessagesController() {
        return MessagesManager.getInstance(currentAccount);
    }

    public final StorageManager getMessagesStorage() {
        return StorageManager.getInstance(currentAccount);
    }

    public final DialogsController getDialogsController() {
        return DialogsController.getInstance(currentAccount);
    }
}
