package com.lanlatra.basic.util

/** A page that handles the back key before its activity does. */
interface BackPressHandler {

    /** Whether the page used the back key. */
    fun onBackPressed(): Boolean

    /** Whether back may leave the screen when the page did not use it. */
    fun isBackNavigable(): Boolean = true
}
