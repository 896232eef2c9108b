package com.lanlatra.basic.util

import android.view.View
import android.view.ViewGroup

object ViewUtils {

    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
