/*
 * Shows the browse history under a titled bar by placing a HistoryShelfFragment in the container.
 */
package com.lanlatra.novel.modules.index.ui

import app.bookstore.HistoryShelfFragment
import app.core.base.activity.BaseActivity
import com.lanlatra.novel.R
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

/** The browse history, on a screen of its own (route /bookshelf/book_read_history). */
class HistoryActivity : BaseActivity(R.layout.activity_titled_fragment) {

    override fun initView() {
        findViewById<DefaultTitleBar>(R.id.titlebar).setTitle(getString(R.string.browse_history))
        // A fragment the manager restored after recreation is kept, so only an empty container
        // gets a new one.
        if (supportFragmentManager.findFragmentById(R.id.fl_fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_fragment_container, HistoryShelfFragment()).commit()
        }
    }
}
