/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * before that; getBaseUrl reads a string resource.
 */
package com.solranex;

import android.app.Application;

public class DirectoryApp extends Application {

    private static DirectoryApp sInstance;

    public static DirectoryApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public String getBaseUrl() {
        return getString(R.string.base_url);
    }
}
