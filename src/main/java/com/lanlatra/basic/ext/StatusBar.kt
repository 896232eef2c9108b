package com.lanlatra.basic.ext

import android.content.Context

/** The height of the status bar that the app draws behind. */
fun getStatusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // 0 when the platform defines no status_bar_height dimension.
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
