package com.teltero.pinknblue.Utils;

import android.os.Environment;

/**
 * Tells whether shared external storage is mounted and writable, before files are saved there.
 */
public class CheckForSDCard {

    public boolean isSDCardPresent() {
        // MEDIA_MOUNTED means mounted with read and write access, so read-only storage gives
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
