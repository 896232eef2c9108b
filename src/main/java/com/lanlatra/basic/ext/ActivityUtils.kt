package com.lanlatra.basic.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {

    /** The activity a view's or dialog's context belongs to, through any wrappers. */
    fun getActivity(context: Context): Activity {
        var current = context
        while (current !is Activity) {
            // Throws ClassCastException when the chain ends without an activity, as with the
            // application context.
            current = (current as ContextWrapper).baseContext
        }
        return current
    }
}
