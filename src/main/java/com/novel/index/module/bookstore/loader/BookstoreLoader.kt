/*
 * Hands the gender straight to the presenter's loadBookstore.
 */
package com.novel.index.module.bookstore.loader

import com.lanlatra.novel.modules.index.mvp.BookstorePresenter

object BookstoreLoader {

    fun load(presenter: BookstorePresenter, gender: Int) = presenter.loadBookstore(gender)
}
