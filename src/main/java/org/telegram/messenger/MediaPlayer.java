/*
 * Keeps one instance per account index, created on the first getInstance through
 * BaseController.getOrCreate and reused from its static array.
 */
package org.telegram.messenger;

import android.util.SparseArray;

/**
 * A per-account part; AccountInstance hands out the account's instance.
 */
public class MediaPlayer extends BaseController {

    private static final SparseArray<MediaPlayer> instances = new SparseArray<>();

    public MediaPlayer(int num) {
        super(num);
    }

    public static MediaPlayer getInstance(int num) {
        return getOrCreate(instances, num, MediaPlayer::new);
    }
}
