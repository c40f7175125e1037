package com.prinomex.whatsclonemessengerapp.utils;

import android.os.Environment;

public class StorageUtils {

    // Only a removed or badly removed storage counts as unusable
    public static boolean isExternalStorageUsable() {
        String state = Environment.getExternalStorageState();
        switch (state) {
            case Environment.MEDIA_MOUNTED:
                return true;
            case Environment.MEDIA_BAD_REMOVAL:
            case Environment.MEDIA_REMOVED:
                return false;
        }
        // Any other state, including read-only or unmounted, still returns true.
        return true;
    }
}
