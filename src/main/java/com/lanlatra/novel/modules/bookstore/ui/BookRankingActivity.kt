package com.lanlatra.novel.modules.bookstore.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.base.activity.BaseActivity
import app.core.base.mvp.BindPresenter
import app.core.base.mvp.PresenterFactory
import app.core.base.util.ToastUtils
import app.core.novel.module.bookstore.adapter.BookListAdapter
import app.core.novel.module.bookstore.mvp.AuthorPresenter
import app.core.novel.module.bookstore.mvp.AuthorPresenterImpl
import app.core.novel.module.bookstore.mvp.BookDetailView
import app.core.novel.res.BookStoreColors
import app.resources2.BookStoreIds
import app.resources2.BookStoreLayouts
import com.lanlatra.basic.widget.StatusLayout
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

    private val order by lazy { intent.getStringExtra("order") }

    private val gender by lazy { intent.getIntExtra("gender", 1) }

    private val rankingTitle by lazy { intent.getStringExtra("title") }

    /**
     * True only while a pull-to-refresh request is in flight; it decides replace-versus-append in
     * showNovelPage.
     */
    private var isRefreshing = false // 是否点击了刷新

    private val titleBar: DefaultTitleBar
        get() = findViewById<DefaultTitleBar>(BookStoreIds.titlebar)

    /**
     * Next page to request; starts at 1 and becomes 2 after a refresh reloads page 1.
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
        bookListAdapter.loadMoreModule.setRefreshView(srl)
        bookListAdapter.setOnLoadMoreListener {
            loadNovels(false)
        }
        loadNovels(true)
    }

    override fun showNovelPage(novels: List<SimpleNovelBean>?, success: Boolean) {
        if (success) {
            if (isRefreshing) {
                srl.isRefreshing = false
                // A refresh always fetches page 1, so the next load-more needs page 2.
                page = 2
                statusLayout.showContent()
                bookListAdapter.setData(novels!!)
            } else {
                page++
                statusLayout.showContent()
                bookListAdapter.addData(novels!!)
            }
            // Page size is 20; a short page like 12 items means no more pages, so load-more ends.
            if (novels.isNullOrEmpty() || novels.size < 20) {
                bookListAdapter.loadMoreModule.loadMoreEnd()
            } else {
                bookListAdapter.loadMoreModule.loadMoreComplete()
            }
            // Checked after the add, so an empty first page shows the empty state rather than a
            // blank list.
            if (bookListAdapter.isEmpty()) {
                statusLayout.showEmpty()
            }
        } else {
            // With nothing listed the error screen takes over; otherwise the failure is shown
            // without clearing loaded items.
            if (bookListAdapter.isEmpty()) {
                statusLayout.showError()
            } else if (isRefreshing) {
                srl.isRefreshing = false
                ToastUtils.show(this, "刷新失败")
            } else {
                bookListAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }


    private fun loadNovels(reset: Boolean, refresh: Boolean = false) {
        // Each call overwrites the flag, so a load-more starting during a refresh changes how the
        // pending result is handled.
        this.isRefreshing = refresh
        // A non-refresh load stops any spinner so it does not run beside the load-more footer.
        if (!refresh) {
            srl.isRefreshing = false
        } else {
            bookListAdapter.loadMoreModule.startLoading()
        }
        // Reset restarts from page 1 with an empty list, re-enabling pull-to-refresh.
        if (reset) {
            page = 1
            bookListAdapter.clear()
            srl.isEnabled = true
            bookListAdapter.loadMoreModule.startLoading()
        }
        // Full-screen loading only when nothing is listed; otherwise existing items stay visible.
        if (bookListAdapter.isEmpty()) {
            statusLayout.showLoading()
        }
        presenter.loadBookRanking(
            gender, order,
            if (isRefreshing) 1 else page,
            20
        )
    }

    companion object

}
