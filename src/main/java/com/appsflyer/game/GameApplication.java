/*
 * Starts GameSdk when the process's Application is created, passing whether the app counts as
 * debug.
 */
package com.appsflyer.game;

import android.app.Application;

import com.appsflyer.GameSdk;

import app.deviceinfo.AppInfo;

/**
 * The app's Application: starts the SDK once the process is up.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.init(this, AppInfo.isDebug(this));
    }
}
