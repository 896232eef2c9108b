package com.lanlatra.basic.util

object ListUtils {

    fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)
}
