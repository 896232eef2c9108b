/*
 * Hosts a book's detail page and hands setup, loading and teardown to a BookDetailPresenter. The
 * activity reads the intent's extras, binds the page's views and shows or hides the loading
 * indicator. initView stores the book id before calling the presenter's initView. An author
 * presenter is also created through PresenterProviders, and on destroy the presenter's download
 * listener is unregistered.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.bookdetail.BookDetailPresenter
import app.bookstore.mvp.AuthorPresenter
import app.core.base.activity.BaseActivity
import app.core.novel.module.bookstore.mvp.AuthorPresenterImpl
import com.bindings.android.view.bindView
import com.lanlatra.basic.mvp.PresenterHost
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.bookstore.widget.IntroView
import com.lanlatra.novel.modules.bookstore.widget.TagsView

/**
 * A book's detail page (extra book_id). With redirect_only it shows nothing: it loads the book
 * and goes on to the reader, or with to = 1 to the comment list.
 */
@BindPresenter(AuthorPresenterImpl::class)
class BookDetailActivity : BaseActivity(R.layout.activity_book_detail), PresenterHost {

    /**
     * Zero until initView reads the book_id extra, and zero too when that extra is missing.
     */
    var bookId: Long = 0

    /** Where the reader came to the book from. */
    val from: String by lazy { intent.getStringExtra("from") ?: "normal" }
    /**
     * Zero when the intent carries no chapter id.
     */
    val bookChapterId by lazy { intent.getLongExtra("book_chapter_id", 0) }
    val isRedirectOnly by lazy { intent.getBooleanExtra("redirect_only", false) }
    val isFromReader by lazy { intent.getBooleanExtra("from_reader", false) }

    val context: Context get() = this

    /**
     * Built on first use, without locking; providePresenter returns this same one.
     */
    private val detailPresenter by lazy(LazyThreadSafetyMode.NONE) { BookDetailPresenter(this) }

    val presenter: AuthorPresenter by PresenterProviders.createPresenter(this)

    val mFlToolbar: View by bindView(R.id.fl_toolbar)
    val mIvCover: ImageView by bindView(R.id.iv_cover)
    val mIvCoverBg: ImageView by bindView(R.id.iv_cover_bg)
    val mScrollView: NestedScrollView by bindView(R.id.scroll_view)
    val mTvBookName: TextView by bindView(R.id.tv_book_name)
    val mTvToolbarTitle: TextView by bindView(R.id.tv_toolbar_title)
    val mTvAuthor: TextView by bindView(R.id.tv_author)
    val mTvCategory: TextView by bindView(R.id.tv_category)
    val mTvWordCount: TextView by bindView(R.id.tv_word_count)
    val mTvScore: TextView by bindView(R.id.tv_score)
    val mScoreView: Star by bindView(R.id.score_view)
    val mIntroView: IntroView by bindView(R.id.intro_view)
    val mTvReadCount: TextView by bindView(R.id.tv_read_count)
    val mTagsView: TagsView by bindView(R.id.tags_view)
    val mIbBack: ImageButton by bindView(R.id.ib_back)
    val mIbShare: ImageButton by bindView(R.id.ib_share)
    val mTvStartReader: TextView by bindView(R.id.tv_start_reader)
    val mTvAddBookshelf: TextView by bindView(R.id.tv_add_bookshelf)
    val mTvDownload: TextView by bindView(R.id.tv_download)
    private val loadingView: View by bindView(R.id.pb_loading)

    override fun providePresenter() = detailPresenter

    override fun initView() {
        // Set first, so the book id is in place when the presenter's initView runs.
        bookId = intent.getLongExtra("book_id", 0)
        detailPresenter.initView()
    }

    override fun loadData() = detailPresenter.loadData()

    /**
     * Loads the book again through the same path as the first load.
     */
    fun reloadBookDetail() = loadData()

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the presenter's download listener, so it is not left registered after the
        // activity is gone.
        detailPresenter.unregisterDownloadListener()
    }
}
