/*
 * Connects one bookstore child page to the shared bookstore loading. It starts loads for its
 * gender and turns the swipe-refresh spinner on and off through the loading callbacks. Loaded data
 * goes to the fragment's adapter, either whole or for a single column.
 */
package app.bookstore

import com.lanlatra.basic.presentation.BasePresenter
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.mvp.BookstoreView
import com.lanlatra.novel.res.R

class BookstoreChildPresenter(fragment: BookstoreChildFragment, private val gender: Int) :
    BasePresenter<BookstoreChildFragment>(fragment), BookstoreView {

    override fun showLoading(any: Any?) {
        view.refreshLayout.isRefreshing = true
    }

    override fun hideLoading(any: Any?) {
        view.refreshLayout.isRefreshing = false
    }

    override fun bindView() {
        view.apply {
            refreshLayout.setColorSchemeResources(R.color.colorMainForeground, R.color.colorMainForegroundDark)
            refreshLayout.setOnRefreshListener {
                // The qualifier picks the presenter's own gender rather than the fragment property
                // of the same name that apply brings into scope. Both hold the same value, since
                // the fragment passes its gender in at construction.
                bookstorePresenter.loadBookstore(this@BookstoreChildPresenter.gender)
            }
            contentList.adapter = adapter
        }
    }

    override fun loadData() = view.bookstorePresenter.loadBookstore(gender)

    /**
     * A null column replaces the whole bookstore. 1 updates only the new-novel section, and any
     * other value is ignored.
     */
    override fun showBookstore(bookstoreBean: BookstoreBean, column: Int?) {
        if (column == null) {
            view.adapter.bookstore = bookstoreBean
        } else if (column == 1) {
            view.adapter.setNewNovel(bookstoreBean.newNovel)
        }
    }
}
