package com.lanlatra.novel.modules.index.bean

import com.lanlatra.novel.sharebean.BookstoreBanner
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** A gender's bookstore home. */
data class BookstoreBean(
    val banners: List<BookstoreBanner>? = null,
    val recommendsNovel: List<SimpleNovelBean>? = null,
    val heatNovel: List<SimpleNovelBean>? = null,
    var newNovel: List<SimpleNovelBean> = emptyList(),
    val classicNovel: List<SimpleNovelBean>? = null,
)
