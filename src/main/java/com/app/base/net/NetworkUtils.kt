/*
 * Asks the app-wide ConnectivityManager; true only when an active network exists and reports
 * itself connected.
 */
package com.app.base.net

import android.content.Context
import android.net.ConnectivityManager
import com.lanlatra.basic.app.App

object NetworkUtils {

    /** Whether the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        (App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
