package com.lanlatra.novel.modules.index.mvp

/** The index model presenter: loads the bookstore home of a gender. */
interface BookstorePresenter {

    /**
     * Shows loading, then the whole home; on failure it only hides loading.
     */
    fun loadBookstore(gender: Int)

    /** Replaces a column of the gender's home with the server's next batch (1: new novels). */
    fun setColumns(gender: Int, column: Int)
}
