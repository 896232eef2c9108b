package app.bookstore.mvp

import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyData
import com.lanlatra.novel.modules.bookstore.bean.HeatTag
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** What the bookstore model presenter reports; a screen overrides the callbacks it shows. */
interface BookDetailView {

    fun onClassifyLoaded(data: BookStoreClassifyData?) {}

    /** A page of books, or null with success false when the load failed. */
    fun onBookListLoaded(list: List<SimpleNovelBean>?, refresh: Boolean) {}

    fun showHeatTags(tags: List<HeatTag>) {}

    fun showError() {}

    /** A page of a ranking, or null with success false when the load failed. */
    fun showNovelPage(novels: List<SimpleNovelBean>?, success: Boolean) {}

    /** A page of a category's books, or null with success false when the load failed. */
    fun onNovelsLoaded(novels: List<SimpleNovelBean>?, success: Boolean) {}
}
