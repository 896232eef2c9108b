/*
 * Hosts the book catalog fragment in fl_container, placing it once in initView. Before that, it
 * puts the intent's title on the title bar and stores the book id and source tag in public
 * members.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.widget.ImageView
import app.core.base.activity.BaseActivity
import app.bookstore.classify.BookDetailCatalogFragment
import app.resources2.R.id as BookStoreIds
import app.resources2.R.layout as BookStoreLayouts
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/**
 * 目录
 */
class BookCatelogActivity : BaseActivity(BookStoreLayouts.activity_book_catelog) {

    private val titleBar
        get() = findViewById<DefaultTitleBar>(BookStoreIds.titlebar)

    val ivOrder
        get() = findViewById<ImageView>(BookStoreIds.iv_order)


    /**
     * Falls back to "normal" when the caller passes no "from" extra.
     */
    val fromSource by lazy {
        intent.getStringExtra("from") ?: "normal"
    }

    override fun initView() {
        titleBar.setTitle(intent.getStringExtra("title"))
        // A missing extra gives 0. The value is assigned before the transaction, which commit only
        // schedules, so it is already in place when the fragment attaches.
        bookId = intent.getLongExtra("book_id", 0)
        ivOrder.isEnabled = false

        supportFragmentManager.beginTransaction()
            .replace(BookStoreIds.fl_container, BookDetailCatalogFragment())
            .commit()

    }

    var bookId: Long = 0
        private set

}
