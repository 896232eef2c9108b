package app.core.novel.module.bookstore.mvp

import app.bookstore.mvp.AuthorPresenter
import app.bookstore.mvp.BookDetailView
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue

class AuthorPresenterImpl(private val view: BookDetailView) : AuthorPresenter {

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

    override fun loadCategory(categoryId: Int, order: String?, page: Int, size: Int) {
        ApiClient.api.categoryBooks(categoryId, order, page, size)
            .enqueue({ view.onNovelsLoaded(it, true) }, { view.onNovelsLoaded(null, false) })
    }
}
