/*
 * Keeps a static reference to itself so code without a Context can reach the Application.
 */
package com.prinomex.whatsclonemessengerapp;

import android.app.Application;

/**
 * The app's Application. getInstance() gives the running instance once it is created.
 */
public class TheVideoStatusApp extends Application {
    /**
     * Null until onCreate runs, which happens once per process.
     */
    private static TheVideoStatusApp instance;

    public static TheVideoStatusApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
