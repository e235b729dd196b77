/*
 * Gives one object per account number that hands out that account's controllers and managers.
 * Instances are created on first request and cached in a static map keyed by the account number.
 * Repeated calls with the same number return the same object until removeInstance drops it. Each
 * getter forwards the stored number to the matching class's static getInstance, so the objects it
 * returns are whatever those classes cache for that account; this class keeps no other state.
 */
package org.telegram.messenger;

import android.content.SharedPreferences;
import android.util.SparseArray;

import org.telegram.tgnet.ConnectionsManager;

public class AccountInstance
{

    /**
     * Cache of created instances keyed by account number; it is written only inside the class
     * lock.
     */
    private static volatile SparseArray<AccountInstance> instances = new SparseArray<>();
    /**
     * Account number passed to every per-account getInstance call below; it is set once, in the
     * constructor.
     */
    private int account;

    public AccountInstance(int i)
    {
        account = i;
    }

    public static AccountInstance getInstance(int i)
    {
        // First lookup runs without the lock, so the common case of an already cached instance
        // takes no synchronization.
        AccountInstance instance = instances.get(i);
        if (instance == null)
        {
            synchronized (AccountInstance.class)
            {
                // Looked up again under the lock because another thread may have created and
                // stored the instance between the first check and acquiring the lock; without
                // this, two instances could be made for one account.
                instance = instances.get(i);
                if (instance == null)
                {
                    instance = new AccountInstance(i);
                    instances.put(i, instance);
                }
            }
        }
        return instance;
    }

    public static void removeInstance(int i)
    {
        // After removal, the next getInstance call for this number builds a fresh instance; the
        // managers returned earlier by the getters are not touched here.
        synchronized (AccountInstance.class)
        {
            instances.remove(i);
        }
    }

    public AccountSettings getAccountSettings()
    {
        return AccountSettings.getInstance(account);
    }

    public int getCurrentAccount()
    {
        return account;
    }

    public DownloadController getDownloadController()
    {
        return DownloadController.getInstance(account);
    }

    public FileLoader getFileLoader()
    {
        return FileLoader.getInstance(account);
    }

    public FileRefController getFileRefController()
    {
        return FileRefController.getInstance(account);
    }

    public LocationManager getLocationManager()
    {
        return LocationManager.getInstance(account);
    }

    public MediaDataController getMediaDataController()
    {
        return MediaDataController.getInstance(account);
    }

    public MediaManager getMediaManager()
    {
        return MediaManager.getInstance(account);
    }

    public StickersManager getStickersManager()
    {
        return StickersManager.getInstance(account);
    }

    public UserConfig getUserConfig()
    {
        return UserConfig.getInstance(account);
    }

    public ConnectionsManager getConnectionsManager()
    {
        return ConnectionsManager.getInstance(account);
    }

    public NotificationsManager getNotificationsManager()
    {
        return NotificationsManager.getInstance(account);
    }

    public MessageUtils getMessagesUtils()
    {
        return MessageUtils.getInstance(account);
    }

    public NotificationCenter getNotificationCenter()
    {
        return NotificationCenter.getInstance(account);
    }

    public ContactsHelper getContactsHelper()
    {
        return ContactsHelper.getInstance(account);
    }

    /**
     * Preferences come from UserConfig's per-account lookup rather than a separate class, so they
     * are the same ones UserConfig returns for this account.
     */
    public SharedPreferences getSharedPreferences()
    {
        return UserConfig.getPreferences(account);
    }

    public SendMessagesHelper getSendMessagesHelper()
    {
        return SendMessagesHelper.getInstance(account);
    }

    public StorageManager getStorageManager()
    {
        return StorageManager.getInstance(account);
    }

    public MessagesManager getMessagesManager()
    {
        return MessagesManager.getInstance(account);
    }

    public ContactsManager getContactsManager()
    {
        return ContactsManager.getInstance(account);
    }

    public MediaPlayer getMediaPlayer() {
        return MediaPlayer.getInstance(account);
    }

    public PhotoStore getPhotoStore() {
        return PhotoStore.getInstance(account);
    }

    public ThemeManager getThemeManager() {
        return ThemeManager.getInstance(account);
    }

    public ChannelManager getChannelManager() {
        return ChannelManager.getInstance(account);
    }

    public BackgroundTasks getBackgroundTasks() {
        return BackgroundTasks.getInstance(account);
    }

    public MessageHistoryLoader getMessageHistoryLoader() {
        return MessageHistoryLoader.getInstance(account);
    }

}
