package com.lanlatra.novel.modules.index.mvp

import com.lanlatra.novel.modules.index.bean.BookstoreBean

/** What the index model presenter reports; a view overrides the callbacks it shows. */
interface BookstoreView {

    /**
     * Default bodies let a view implement only what it shows; BookshelfPresenter always passes
     * null here.
     */
    fun showLoading(any: Any?) {}

    fun hideLoading(any: Any?) {}

    /** A null column replaces the whole home; column 1 carries a new batch of new novels. */
    fun showBookstore(bookstoreBean: BookstoreBean, column: Int?) {}

    fun onBookstoreSelected(bookstoreBean: BookstoreBean, index: Int?) {}
}
