package com.lanlatra.basic.config

import com.lanlatra.basic.app.App
import com.lanlatra.novel.R

/** Web pages of the app, on the server that the base_url setting names. */
object UrlConstants {

    /**
     * Read on every access; base_url must end with a slash, since the paths follow it directly.
     */
    private val baseUrl get() = App.instance.getString(R.string.base_url)

    val URL_USER_AGREEMENT get() = baseUrl + "h5/user_agreement.html"

    val URL_POLICY_AGREEMENT get() = baseUrl + "h5/privacy_policy.html"

    val URL_ABOUT get() = baseUrl + "h5/about.html"
}
