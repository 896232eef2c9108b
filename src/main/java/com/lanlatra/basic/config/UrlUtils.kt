package com.lanlatra.basic.config

import com.lanlatra.novel.sharebean.ChannelInfo
import java.net.URLEncoder

object UrlUtils {

    fun encodeUrl(url: String): String = URLEncoder.encode(url, "UTF-8")

    /**
     * A query already present gets "&": "p?a=1" becomes "p?a=1&channel=" and the channel.
     */
    fun appendChannel(url: String, channelInfo: ChannelInfo): String =
        url + (if (url.contains('?')) "&" else "?") + "channel=" + channelInfo.channel
}
