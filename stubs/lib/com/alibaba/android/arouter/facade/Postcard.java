/*
 * Stand-in for ARouter's postcard: the path, the activity that the app routes it to, and the
 * extras. A path that no activity of this app declares is reported lost in the log.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class Postcard {

    public static final String TAG = "ARouter";

    private final String path;
    private final String activityName;
    private final Bundle extras = new Bundle();

    public Postcard(String path, String activityName) {
        this.path = path;
        this.activityName = activityName;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * This stub always returns null and only starts activities. ARouter's navigation also returns
     * fragment and provider instances for such routes.
     */
    public Object navigation(Context context) {
        Intent intent = intent(context);
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return null;
    }

    /** Opens the route for a result with this request code. */
    public void navigation(Activity activity, int requestCode) {
        Intent intent = intent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Opens the route for a result that comes back to the fragment. */
    public void navigation(Fragment fragment, int requestCode) {
        Intent intent = intent(fragment.requireContext());
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The intent of the route's activity, or null when the route is lost. */
    private Intent intent(Context context) {
        if (activityName == null) {
            Log.w(TAG, "Lost route " + path + " " + extras);
            return null;
        }
        return new Intent().setClassName(context, activityName).putExtras(extras);
    }
}
