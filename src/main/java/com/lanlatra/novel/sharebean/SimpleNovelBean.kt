package com.lanlatra.novel.sharebean

import java.io.Serializable

/** A book as lists show it. */
data class SimpleNovelBean(
    val id: Long = 0,
    val name: String? = null,
    val author: String? = null,
    val cover: String? = null,
    val score: Double = 0.0,
    val intro: String? = null,
    val category: String? = null,
    val status: String? = null,
    val wordCount: Long = 0,
) : Serializable
