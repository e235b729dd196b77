/*
 * Per-account instance plus two static pieces: the account's own preferences file, and the Entry
 * pair of account index and login time that accounts are sorted by.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class UserConfig extends BaseController {

    private static final SparseArray<UserConfig> instances = new SparseArray<>();

    public UserConfig(int num) {
        super(num);
    }

    public static UserConfig getInstance(int num) {
        return getOrCreate(instances, num, UserConfig::new);
    }

    /**
     * Each account keeps its own preferences file.
     */
    public static SharedPreferences getPreferences(int account) {
        // Account 0 reads the file "userconfig0" and account 2 reads "userconfig2", so no two
        // accounts share settings keys.
        return ApplicationLoader.applicationContext.getSharedPreferences("userconfig" + account, Context.MODE_PRIVATE);
    }

    /**
     * An account index and the time that account logged in, as UserConfigComparator orders them.
     */
    public static class Entry {
        public int account;
        /**
         * Compared with Long.compare, so earlier times sort first across the whole long range.
         */
        public long loginTime;

        public Entry(int account, long loginTime) {
            this.account = account;
            this.loginTime = loginTime;
        }
    }
}
