package com.lanlatra.novel.sharebean

/**
 * A column of the bookstore home: its title, and the order of the ranking list that its "more"
 * links open.
 */
data class BookStoreColumn(val title: String, val order: String) {

    companion object {
        /**
         * The home's columns in order; each order key opens the matching ranking list.
         */
        private val COLUMNS = listOf(
            BookStoreColumn("主编推荐", "score"),
            BookStoreColumn("新书抢鲜", "new"),
            BookStoreColumn("完本精选", "final"),
            BookStoreColumn("热门推荐", "heat"),
        )

        /** The columns of a gender's home; both genders have the same four. */
        fun columns(gender: Int): List<BookStoreColumn> = COLUMNS
    }
}
