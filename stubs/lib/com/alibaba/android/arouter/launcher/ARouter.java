/*
 * Stand-in for ARouter's launcher. The real library finds its routes by scanning dex files or
 * through a Gradle plugin, neither of which exists in this build. Here the routes are this app's
 * own activities that carry a <meta-data android:name="route"> in the manifest.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike ARouter, whose getInstance throws before init, this stub works uninitialized with no
 * routes.
 */
public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, String> routes = new HashMap<>();

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Reads the route of each of the app's activities from the manifest. */
    public static void init(Application application) {
        INSTANCE.routes.clear();
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(
                    application.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (info.activities == null) {
                return;
            }
            for (ActivityInfo activity : info.activities) {
                Bundle metaData = activity.metaData;
                if (metaData != null && metaData.getString("route") != null) {
                    INSTANCE.routes.put(metaData.getString("route"), activity.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Postcard build(String path) {
        return new Postcard(path, routes.get(path));
    }
}
