package com.lanlatra.novel.sharebean

import com.lanlatra.basic.app.App
import com.lanlatra.novel.R

/** The distribution channel the app was built for, from the channel setting. */
class ChannelInfo private constructor(val channel: String) {

    companion object {
        /**
         * Read once, on first use, from the channel string resource, then shared.
         */
        private val shared by lazy { ChannelInfo(App.instance.getString(R.string.channel)) }

        fun getInstance(): ChannelInfo = shared
    }
}
