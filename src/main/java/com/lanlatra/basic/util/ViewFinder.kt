package com.lanlatra.basic.util

import android.view.View

/** Something that finds the views of its own layout. */
interface ViewFinder {
    fun <T : View> findViewById(id: Int): T
}
