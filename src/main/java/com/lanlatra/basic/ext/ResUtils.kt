package com.lanlatra.basic.ext

import android.content.Context

object ResUtils {

    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
