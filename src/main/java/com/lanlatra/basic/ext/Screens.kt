package com.lanlatra.basic.ext

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.Window
import com.alibaba.android.arouter.launcher.ARouter

/** The view's bounds on the screen. */
fun getViewRect(view: View): Rect {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    // Right and bottom are left and top plus the view's size, so they lie just outside the view.
    return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
}

/** Dark status bar icons on a light bar, or light icons on a dark one. */
@Suppress("DEPRECATION")
fun setLightStatusBar(window: Window, light: Boolean) {
    val decor = window.decorView
    // Changes only the light status bar flag and keeps the others.
    decor.systemUiVisibility = if (light) {
        decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

/** Opens the login screen. */
fun Context.startLogin() {
    // This path must match the one the login screen registers with ARouter.
    ARouter.getInstance().build("/user/login").navigation(this)
}

/** A book's status as the pages show it: 1 completed, otherwise still being written. */
fun formatBookStatus(status: Int): String = if (status == 1) "完结" else "连载"
