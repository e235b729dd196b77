/*
 * A per-account publish/subscribe hub: observers register for an int id, and postNotificationName
 * calls each of them on the posting thread, passing this account's index and the arguments. Each
 * account has its own instance, so a post reaches only observers added to that account's instance.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Hands each posted notification of an account to the observers added for its id.
 */
public class NotificationCenter extends BaseController {

    /**
     * The only notification id defined here.
     */
    public static final int filteredMessagesLoaded = 1;

    private static final SparseArray<NotificationCenter> instances = new SparseArray<>();

    /**
     * Observer lists keyed by notification id; a list is created on the first add and stays in the
     * array even when emptied.
     */
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    public NotificationCenter(int num) {
        super(num);
    }

    public static NotificationCenter getInstance(int num) {
        return getOrCreate(instances, num, NotificationCenter::new);
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // Adding the same observer twice for one id keeps a single entry, so it is called once per
        // post.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            // Removing an observer that was never added leaves the list as it was.
            list.remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            // With no list for the id, the post goes nowhere.
            return;
        }
        // A copy, so that an observer may remove itself while it is notified.
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            // Every observer gets the same args array, so a change one observer makes to it is
            // seen by those called after it.
            observer.didReceivedNotification(id, currentAccount, args);
        }
    }
}
