package com.prinomex.whatsclonemessengerapp.utils;

import android.os.Environment;

public class StorageUtils {

    // Only storage mounted for reading and writing, or read-only, counts as usable
    public static boolean isExternalStorageUsable() {
        String state = Environment.getExternalStorageState();
        switch (state) {
            case Environment.MEDIA_MOUNTED:
            case Environment.MEDIA_MOUNTED_READ_ONLY:
                return true;
            case Environment.MEDIA_BAD_REMOVAL:
            case Environment.MEDIA_REMOVED:
                return false;
        }
        // Any other state, such as unmounted, shared or checking, returns false.
        return false;
    }
}
