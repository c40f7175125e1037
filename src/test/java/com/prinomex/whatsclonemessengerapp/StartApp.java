/*
 * Walks the whole startup chain by opening each intent the current screen starts. It waits two
 * seconds between steps so that timed starts can fire, and it fails if the chain stops anywhere
 * except BeforeMain.
 */
package com.prinomex.whatsclonemessengerapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app from the manifest's launcher intent, allows the permissions it asks for as a user
 * tapping Allow, and prints each screen it reaches until it rests on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void startFromLauncher() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = Screens.open(launcher);
        print(current);
        // Permissions are answered only when the first screen actually asked for some; otherwise
        // there is nothing to answer.
        if (shadowOf(current).getLastRequestedPermission() != null) {
            Screens.answerPermissions(current, true);
        }
        while (!(current instanceof BeforeMain)) {
            // The two-second idle lets delayed starts, such as the splash screen's timed hand-off,
            // run before the started intents are collected.
            Screens.idle(2000);
            List<Intent> started = Screens.startedAll(current);
            // If nothing new was started, the loop stops. The assertion below then reports the
            // screen the chain stalled on.
            if (started.isEmpty()) {
                break;
            }
            // Every started intent is opened in order, and the last one becomes the screen the
            // next pass starts from.
            for (Intent next : started) {
                current = Screens.open(next);
                print(current);
            }
        }
        assertTrue("rests on the home screen", current instanceof BeforeMain);
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName() + " " + Screens.texts(activity.getWindow().getDecorView()));
    }
}
