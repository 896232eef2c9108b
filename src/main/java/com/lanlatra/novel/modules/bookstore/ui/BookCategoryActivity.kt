/*
 * Opens one category's book list: the title bar takes the tag's name, and a fragment in the
 * container shows the books of the tag's id.
 */
package com.lanlatra.novel.modules.bookstore.ui

import app.bookstore.classify.BookCategoryFragment
import app.core.base.activity.BaseActivity
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/** The books of the category tag in extra "category". */
class BookCategoryActivity : BaseActivity(R.layout.activity_titled_fragment) {

    override fun initView() {
        // The extra must be there, and its id must parse as a Long, or this throws.
        val tag = intent.getParcelableExtra<CategoryTag>("category")!!
        findViewById<DefaultTitleBar>(R.id.titlebar).setTitle(tag.name)
        // A restored fragment is kept; one is added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_fragment_container, BookCategoryFragment.newInstance(tag.id.toLong(), null))
                .commit()
        }
    }
}
