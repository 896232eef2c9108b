/*
 * A banner of the bookstore home, with its image and book id.
 */
package com.lanlatra.novel.sharebean

data class BookstoreBanner(
    val id: Long = 0,
    val image: String? = null,
    val bookId: Long = 0,
    val title: String? = null,
)
