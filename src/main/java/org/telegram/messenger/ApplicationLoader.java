package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps its context for shared code and hands on the id and flavor
 * that the flavor's subclass supplies.
 */
public abstract class ApplicationLoader extends Application {

    public static volatile Context applicationContext;
    private static ApplicationLoader applicationLoaderInstance;

    @Override
    public void onCreate() {
        applicationLoaderInstance = this;
        applicationContext = getApplicationContext();
        super.onCreate();
    }

    protected abstract String onGetApplicationId();

    protected abstract String onGetFlavor();

    public static String getApplicationId() {
        return applicationLoaderInstance.onGetApplicationId();
    }

    public static String getFlavor() {
        return applicationLoaderInstance.onGetFlavor();
    }
}
