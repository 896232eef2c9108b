/*
 * Sends each load request to the server through ApiClient and passes the answer to the one
 * BookDetailView. Most failures go to the same view method with null or a false flag, so the view
 * handles both outcomes in one place. The last successful book detail is kept for requestDownload,
 * which does nothing until one has arrived.
 */
package app.core.novel.module.bookstore.mvp

import app.bookstore.mvp.AuthorPresenter
import app.bookstore.mvp.BookDetailView
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.sharebean.NovelDetail

class AuthorPresenterImpl(private val view: BookDetailView) : AuthorPresenter {

    /**
     * Set only by a successful loadBookDetail; a failed load leaves the previous detail in place.
     */
    private var detail: NovelDetail? = null

    override fun loadClassify(gender: Int) {
        ApiClient.api.classify(gender).enqueue({ view.onClassifyLoaded(it) }, { view.onClassifyLoaded(null) })
    }

    override fun loadCategoryBooks(gender: Int, menuId: String, page: Int, size: Int) {
        ApiClient.api.menuBooks(gender, menuId, page, size)
            .enqueue({ view.onBookListLoaded(it, true) }, { view.onBookListLoaded(null, false) })
    }

    override fun loadHeatTags(gender: Int) {
        ApiClient.api.heatTags(gender).enqueue({ view.showHeatTags(it) }, { view.showError() })
    }

    override fun loadBookRanking(gender: Int, order: String?, page: Int, size: Int) {
        ApiClient.api.ranking(gender, order, page, size)
            .enqueue({ view.showNovelPage(it, true) }, { view.showNovelPage(null, false) })
    }

    override fun loadBookDetail(bookId: Long, chapterId: Long?, from: String, withChapters: Boolean) {
        // Signed-out readers are asked for with a null user id.
        val userId = if (User.isLogin()) User.getInstance().userId else null
        ApiClient.api.detail(bookId, from, userId).enqueue({
            detail = it
            view.showNovelDetail(it)
            // Called after both the detail and the error, so the view can end its loading state
            // either way.
            view.onLoadFinished()
        }, {
            view.onError(it, null)
            view.onLoadFinished()
        })
    }

    override fun requestDownload() {
        detail?.let { view.onCollBookLoaded(it.getCollBook()) }
    }

    override fun loadAuthorNovels(author: String) {
        // The list handed on starts with the author's name, followed by the books; a failure is
        // dropped without telling the view.
        ApiClient.api.authorBooks(author).enqueue({ view.showAuthorComments(listOf<Any>(author) + it) }, {})
    }

    override fun loadRecommendNovels(bookId: String, categoryId: Long) {
        ApiClient.api.recommend(bookId, categoryId).enqueue({
            view.hideLoading()
            view.showRecommendNovels(it)
        }, { view.hideLoading() })
    }

    override fun loadCategory(categoryId: Int, order: String?, page: Int, size: Int) {
        ApiClient.api.categoryBooks(categoryId, order, page, size)
            .enqueue({ view.onNovelsLoaded(it, true) }, { view.onNovelsLoaded(null, false) })
    }
}
