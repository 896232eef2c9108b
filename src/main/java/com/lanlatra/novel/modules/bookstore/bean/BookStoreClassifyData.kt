package com.lanlatra.novel.modules.bookstore.bean

/** A gender's classify page: its categories, ranking menus and heat tags. */
data class BookStoreClassifyData(
    val categoryTags: List<CategoryTag> = emptyList(),
    val rankingMenus: List<BookStoreClassifyMenu> = emptyList(),
    val bookTags: List<HeatTag> = emptyList(),
) {
    /** A page needs its ranking menus to list any books. */
    val isValid: Boolean get() = rankingMenus.isNotEmpty()
}
