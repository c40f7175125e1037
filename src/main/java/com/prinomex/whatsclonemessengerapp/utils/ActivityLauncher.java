/*
 * Chooses how to open a screen and checks whether any of a fixed set of messaging and social apps
 * is installed. launchActivity goes through InterstitialAdHelper when adNetwork is "facebook" and
 * otherwise starts the activity directly. isAnyTargetAppInstalled asks isPackageInstalled about
 * each package in turn.
 */
package com.prinomex.whatsclonemessengerapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ActivityLauncher {

    /**
     * Public, mutable and static, so any code can switch the ad path for later launchActivity
     * calls and for MainTextRepeater's banner check.
     */
    public static String adNetwork = "facebook";

    public static void launchActivity(Activity context, Class className) {
        if (adNetwork.equals("facebook") && !adNetwork.equals("none")) {
            InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper(context);
            interstitialAdHelper.showAdThenStart(context, className, false);
        } else {
            context.startActivity(new Intent(context, className));
        }
    }

    public static boolean isAnyTargetAppInstalled(Activity activity){
        // The || chain stops at the first package found installed.
        return (isPackageInstalled("com.whatsapp", activity.getPackageManager()) ||
                isPackageInstalled("com.whatsapp.w4b", activity.getPackageManager()) ||
                isPackageInstalled("com.facebook.katana", activity.getPackageManager()) ||
                isPackageInstalled("com.facebook.lite", activity.getPackageManager()) ||
                isPackageInstalled("com.facebook.orca", activity.getPackageManager()) ||
                isPackageInstalled("com.facebook.mlite", activity.getPackageManager()) ||
                isPackageInstalled("com.instagram.android", activity.getPackageManager()));
    }

    public static boolean isPackageInstalled(String pkgName, PackageManager pm) {
        // Scans the whole installed-application list for an exact package-name match and returns
        // false when none matches.
        List<ApplicationInfo> packList = pm.getInstalledApplications(0);
        for (ApplicationInfo info : packList) {
            if (info.packageName.equals(pkgName)) {
                return true;
            }
        }

        return false;
    }
}
