package org.garlebex.util;

import android.content.Context;

/**
 * Looks up the ad plug-in's resources by name in the app's own package, so the plug-in needs no R
 * class of the app that ships it.
 */
public class ResourceUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getResourceLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getResourceId(String name) {
        return getIdentifier(name, "id");
    }

    private static int getIdentifier(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }
}
