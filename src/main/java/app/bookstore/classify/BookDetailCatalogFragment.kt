/*
 * Shows a book's chapter list inside a BookCatelogActivity host, from which it takes the book id,
 * the source and the order toggle view. loadCatalog asks the presenter for the book detail.
 * showNovelDetail stores that detail and fills the list. onLoadFinished marks loading as done, so
 * a still-empty chapter list then shows an error instead of the spinner. Tapping a chapter opens
 * the reader route at that chapter's index in the unreversed order.
 */
package app.bookstore.classify

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.bookstore.ui.BookCatelogActivity
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.mvp.presenter as findPresenter
import com.lanlatra.basic.ext.simpleLazy
import com.lanlatra.basic.fragment.BaseFragment
import app.bookstore.adapter.CatalogAdapter
import app.bookstore.mvp.AuthorPresenter
import app.bookstore.mvp.BookDetailView
import app.core.novel.module.bookstore.mvp.AuthorPresenterImpl
import com.bindings.android.view.bindView
import app.resources2.R.id as BookStoreIds
import app.resources2.R.layout as BookStoreLayouts

/**
 * 书籍详情的目录
 */
@BindPresenter(AuthorPresenterImpl::class)
class BookDetailCatalogFragment : BaseFragment(BookStoreLayouts.fragment_book_detail_catelog), BookDetailView {

    private var novelDetail: NovelDetail? = null

    private var loaded = false

    private val mRvCatelog by bindView<BaseRecyclerView>(BookStoreIds.rv_catelog)
    private lateinit var mStaticLayout: StatusLayout

    private val presenter by findPresenter<AuthorPresenter>()

    /**
     * The host activity is cast here, so the fragment needs a BookCatelogActivity host or the cast
     * fails.
     */
    private val bookId: Long
        get() = (activity as BookCatelogActivity).bookId

    private val anchorView: View
        get() = (activity as BookCatelogActivity).ivOrder

    private val adapter: CatalogAdapter by simpleLazy {
        CatalogAdapter { position, adapter ->
            var p = position
            // A selected anchor means the list is shown reversed, so the tapped position maps back
            // to the original index: with 100 chapters, position 0 becomes 99.
            if (anchorView.isSelected) {
                p = adapter.itemCount - p - 1
            }
            // Nothing opens until the book detail has arrived.
            novelDetail?.let {
                ARouter.getInstance()
                        .build("/reader/detail")
                        .withLong("book_id", bookId)
                        .withParcelable("coll_book", it.getCollBook())
                        .withInt("book_chapter_pos", p)
                        .navigation(requireContext())
            }
        }
    }

    override fun onInitView() {
        isLazyLoadEnabled = true
        mStaticLayout = StatusLayout.createDefaultStatusLayout(mRvCatelog)
        mStaticLayout.setAnimable(false)
        mRvCatelog.adapter = adapter
        mRvCatelog.fastScroller.setOnFastScrollListener {
            adapter.setFastScrolling(it)
        }
        mStaticLayout.showLoading()
        mStaticLayout.setRetryOnClickListener {
            loadCatalog()
        }
        loadCatalog()
    }

    fun loadCatalog() {
        presenter.loadBookDetail(bookId, null, (activity as BookCatelogActivity).fromSource, true)
    }


    override fun showNovelDetail(novelDetail: NovelDetail) {
        this.novelDetail = novelDetail
        showDetail(novelDetail)
    }

    private fun showDetail(detail: NovelDetail) {
        // Toggling the anchor flips its selected state and the list order together, keeping both
        // in step for the click mapping above.
        anchorView.setOnClickListener {
            it.isSelected = !it.isSelected
            adapter.reverse()
        }
        val chapters = detail.getChapters()
        if (chapters != null && chapters.isNotEmpty()) {
            mStaticLayout.showContent()
            adapter.setData(chapters)
            // The reversal is reapplied to newly set chapters while the anchor is selected.
            if (anchorView.isSelected) {
                adapter.reverse()
            }
            anchorView.isEnabled = true
        } else if (detail.isChapterLoading()) {
            // While chapters are still loading, the spinner stays until onLoadFinished has set
            // loaded. After that, the same state is shown as an error.
            if (!loaded) {
                mStaticLayout.showLoading()
            } else {
                mStaticLayout.showError()
            }
        } else {
            mStaticLayout.showError()
        }
    }


    override fun onLoadFinished() {
        loaded = true
        val detail = novelDetail
        // 加载完成
        if(isViewCreated && detail != null) {
            // 加载完成后没有章节列表
            if(detail.getChapters().isNullOrEmpty()) {
                // Reached only once the view exists and a detail has arrived. Having no chapters
                // at this point means loading ended with none.
                mStaticLayout.showError()
            }
        }

    }

}
