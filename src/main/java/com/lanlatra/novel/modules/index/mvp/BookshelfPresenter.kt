/*
 * Loads a gender's bookstore home and keeps it, so the new-novel column can be swapped for the
 * next batch of three without reloading the rest.
 */
package com.lanlatra.novel.modules.index.mvp

import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import com.lanlatra.novel.modules.index.bean.BookstoreBean

class BookshelfPresenter(private val view: BookstoreView) : BookstorePresenter {

    private var bookstore: BookstoreBean? = null

    /** The page of new novels that the home shows now; "change" shows the next one. */
    private var newNovelPage = 1

    override fun loadBookstore(gender: Int) {
        view.showLoading(null)
        ApiClient.api.bookstore(gender).enqueue({
            bookstore = it
            // A fresh home restarts the batch count at its first page.
            newNovelPage = 1
            view.hideLoading(null)
            view.showBookstore(it, null)
        }, {
            view.hideLoading(null)
        })
    }

    override fun setColumns(gender: Int, column: Int) {
        val home = bookstore ?: return
        if (column != NEW_NOVEL_COLUMN) return
        val page = newNovelPage + 1
        ApiClient.api.newNovels(gender, page, NEW_NOVEL_SIZE).enqueue({ books ->
            if (books.isNotEmpty()) {
                newNovelPage = page
                // The kept home is copied, not changed, so each batch replaces the first-load
                // column on the copy.
                view.showBookstore(home.copy(newNovel = books), NEW_NOVEL_COLUMN)
            } else if (page > 1) {
                // Past the last batch, change starts again from the first one.
                newNovelPage = 0
                // With newNovelPage 0 this asks for page 1: after page 4, an empty page 5 wraps to
                // page 1; an empty page 1 stops.
                setColumns(gender, column)
            }
        }, {})
    }

    companion object {
        private const val NEW_NOVEL_COLUMN = 1
        private const val NEW_NOVEL_SIZE = 3
    }
}
