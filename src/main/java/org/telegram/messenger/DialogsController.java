/*
 * Answers per-dialog settings for one account, read from that account's preferences file.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part: the account's dialog settings.
 */
public class DialogsController extends BaseController {

    private static final SparseArray<DialogsController> instances = new SparseArray<>();

    public DialogsController(int num) {
        super(num);
    }

    public static DialogsController getInstance(int num) {
        return getOrCreate(instances, num, DialogsController::new);
    }

    /**
     * Read from the account's preferences, where "hidden_" and the dialog id mark a hidden dialog.
     */
    public boolean isDialogHidden(long dialogId) {
        // A dialog never stored under its key reads as not hidden through the false default; for
        // dialog -100 the key is "hidden_-100".
        return UserConfig.getPreferences(currentAccount).getBoolean("hidden_" + dialogId, false);
    }
}
