/*
 * Shows a paged list of novels for one category and ordering, read from the fragment arguments,
 * inside a swipe-to-refresh layout with a status layout and a load-more footer. Pull-to-refresh,
 * retry, the footer's next-page request and the first load all go through loadData, which asks the
 * presenter for a page of 20. The result comes back in onNovelsLoaded. The refreshing field links
 * the two: loadData sets it before each request, and the callback reads it to decide between
 * replacing and appending data.
 */
package app.bookstore.classify

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders.Companion.createPresenter
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.ext.simpleLazy
import com.lanlatra.basic.fragment.BaseFragment
import app.bookstore.adapter.CategoryAdapter
import app.bookstore.mvp.BookDetailView
import app.core.novel.module.bookstore.mvp.AuthorPresenterImpl
import com.bindings.android.view.bindView
import app.resources2.R.color as BookStoreColors
import app.resources2.R.id as BookStoreIds
import app.resources2.R.layout as BookStoreLayouts

/**
 * 书城分类
 */
@BindPresenter(AuthorPresenterImpl::class)
class BookCategoryFragment : BaseFragment(BookStoreLayouts.fragment_book_category), BookDetailView {

    /**
     * Set by loadData and read by onNovelsLoaded to tell a refresh result from a next-page result.
     */
    private var refreshing = false

    private val presenter by createPresenter<AuthorPresenterImpl>(this)

    private val categoryId by simpleLazy { arguments!!.getLong("category_id") }
    private val order by simpleLazy { arguments!!.getString("order") }

    private val mSrl by bindView<SwipeRefreshLayout>(BookStoreIds.srl)
    private val rvCategory by bindView<RecyclerView>(BookStoreIds.rv_category)
    private lateinit var mSl: StatusLayout

    private val adapter = CategoryAdapter()

    /**
     * Next page to request: after a refresh result it becomes 2, and each successful append adds
     * one.
     */
    private var page: Int = 1

    override fun onInitView() {
        rvCategory.adapter = adapter
        mSl = StatusLayout.createDefaultStatusLayout(mSrl)
        mSl.setRetryOnClickListener {
            loadData(false)
        }
        adapter.loadMoreFooter().attachTo(mSrl)
        mSrl.setColorSchemeResources(
                BookStoreColors.colorMainForeground,
                BookStoreColors.colorMainForegroundDark
        )
        mSrl.setOnRefreshListener {
            loadData(true)
        }
        adapter.setOnLoadNextPageListener {
            loadData(false)
        }
        loadData(false)
    }

    override fun onNovelsLoaded(novels: List<SimpleNovelBean>?, success: Boolean) {
        if (success) {
            mSl.showContent()
            novels!!
            if (refreshing) {
                mSrl.isRefreshing = false
                adapter.setData(novels)
                page = 2
            } else {
                adapter.addData(novels)
                page++
            }
            // A full page of 20 suggests more may follow. For example, 20 items keep the footer
            // idle, while 7 show no-more, or the empty state if nothing has been loaded at all.
            if (novels.isNotEmpty() && novels.size >= 20) {
                adapter.loadMoreFooter().showIdle()
            } else {
                if (adapter.isEmpty()) {
                    mSl.showEmpty()
                } else {
                    adapter.loadMoreFooter().showNoMore()
                }
            }
        } else {
            // On failure with nothing shown, the whole status layout shows the error. Otherwise
            // the loaded list stays and only the refresh or the footer reports it.
            if (adapter.isEmpty()) {
                mSl.showError()
            } else {
                if (refreshing) {
                    mSrl.isRefreshing = false
                    ToastUtils.show(requireContext(), "刷新失败")
                } else {
                    adapter.loadMoreFooter().showError()
                }
            }
        }
    }

    private fun loadData(refreshing: Boolean) {
        this.refreshing = refreshing
        // The local copy shadows the field, so a refresh asks for page 1 without changing the
        // stored page before its result arrives.
        var page = page
        if (refreshing) {
            page = 1
        } else {
            // A non-refresh load clears any running refresh spinner.
            mSrl.isRefreshing = false
        }
        presenter.loadCategory(categoryId.toInt(), order, page, 20)
    }

    companion object Factory {
        fun newInstance(categoryId: Long, order: String?): BookCategoryFragment {
            val fragment = BookCategoryFragment()
            val b = Bundle()
            b.putLong("category_id", categoryId)
            b.putString("order", order)
            fragment.arguments = b
            return fragment
        }
    }

}
