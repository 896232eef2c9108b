/*
 * Shows a paged ranking of novels for one bookstore column, with pull-to-refresh and load-more.
 * Every fetch goes through loadNovels, which sets the mode flags and asks the presenter for a page
 * of 20. The result arrives in showNovelPage, which either replaces or appends the list, then sets
 * the footer, empty and error states. The shared state is page, the next page to ask for, and
 * isRefreshing, which tells showNovelPage whether the reply belongs to a pull-to-refresh.
 */
package com.lanlatra.novel.modules.bookstore.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.base.activity.BaseActivity
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders as PresenterFactory
import com.lanlatra.basic.util.ToastUtils
import app.bookstore.adapter.BookListAdapter
import app.bookstore.mvp.AuthorPresenter
import app.core.novel.module.bookstore.mvp.AuthorPresenterImpl
import app.bookstore.mvp.BookDetailView
import app.resources2.R.color as BookStoreColors
import app.resources2.R.id as BookStoreIds
import app.resources2.R.layout as BookStoreLayouts
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.skin.skin2.widget.DefaultTitleBar

@BindPresenter(AuthorPresenterImpl::class)
class BookRankingActivity : BaseActivity(BookStoreLayouts.activity_book_ranking), BookDetailView {

    private val srl
        get() = findViewById<SwipeRefreshLayout>(BookStoreIds.srl)

    private val rvBookList
        get() = findViewById<RecyclerView>(BookStoreIds.rv_book_list)

    private val bookListAdapter = BookListAdapter()

    private val presenter by PresenterFactory.createPresenter<AuthorPresenter>(this)

    /** The bookstore home's column that opened the list: index, or the new novels' column. */
    private val column by lazy {
        // When is_new_novel is set, the column at position 1 is used whatever index says.
        // Otherwise index is used, defaulting to 0.
        BookStoreColumn.columns(gender)[if (intent.getBooleanExtra("is_new_novel", false)) 1 else intent.getIntExtra("index", 0)]
    }

    private val order by lazy { column.order }

    private val gender by lazy { intent.getIntExtra("gender", 1) }

    private val rankingTitle by lazy { column.title }

    private var isRefreshing = false // 是否点击了刷新

    private val titleBar: DefaultTitleBar
        get() = findViewById<DefaultTitleBar>(BookStoreIds.titlebar)

    /**
     * This is the next page to request. For example, it is 2 after the first load succeeds, and
     * each successful load-more adds one.
     */
    private var page = 1

    private lateinit var statusLayout: StatusLayout

    override fun initView() {
        titleBar.setTitle(rankingTitle)
        srl.setColorSchemeResources(
            BookStoreColors.colorMainForeground,
            BookStoreColors.colorMainForegroundDark
        )
        srl.setOnRefreshListener {
            loadNovels(false, true)
        }
        statusLayout = StatusLayout.createDefaultStatusLayout(srl)
        statusLayout.setRetryOnClickListener {
            loadNovels(true)
        }
        rvBookList.adapter = bookListAdapter
        bookListAdapter.loadMoreFooter().attachTo(srl)
        bookListAdapter.setOnLoadNextPageListener {
            loadNovels(false)
        }
        loadNovels(true)
    }

    override fun showNovelPage(novels: List<SimpleNovelBean>?, success: Boolean) {
        if (success) {
            if (isRefreshing) {
                srl.isRefreshing = false
                // A refresh always fetches page 1, so the list is replaced and the next load-more
                // must ask for page 2.
                page = 2
                statusLayout.showContent()
                bookListAdapter.setData(novels!!)
            } else {
                page++
                statusLayout.showContent()
                bookListAdapter.addData(novels!!)
            }
            // Fewer than the 20 requested means this was the last page. For example, 13 results
            // show the no-more footer, while 20 leave it idle for another load.
            if (novels.isNullOrEmpty() || novels.size < 20) {
                bookListAdapter.loadMoreFooter().showNoMore()
            } else {
                bookListAdapter.loadMoreFooter().showIdle()
            }
            if (bookListAdapter.isEmpty()) {
                statusLayout.showEmpty()
            }
        } else {
            // If nothing is listed, the full error state appears and its retry starts over. A
            // failed refresh over existing items only stops the spinner and shows a toast. A
            // failed load-more marks the footer.
            if (bookListAdapter.isEmpty()) {
                statusLayout.showError()
            } else if (isRefreshing) {
                srl.isRefreshing = false
                ToastUtils.show(this, "刷新失败")
            } else {
                bookListAdapter.loadMoreFooter().showError()
            }
        }
    }


    private fun loadNovels(reset: Boolean, refresh: Boolean = false) {
        // The flag stays set until the next call, so each reply is handled in the mode of the
        // latest request.
        this.isRefreshing = refresh
        if (!refresh) {
            srl.isRefreshing = false
        } else {
            bookListAdapter.loadMoreFooter().reset()
        }
        if (reset) {
            page = 1
            bookListAdapter.clear()
            srl.isEnabled = true
            bookListAdapter.loadMoreFooter().reset()
        }
        if (bookListAdapter.isEmpty()) {
            statusLayout.showLoading()
        }
        presenter.loadBookRanking(
            gender, order,
            if (isRefreshing) 1 else page,
            20
        )
    }

}
