package app.bookstore.mvp

import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyData
import com.lanlatra.novel.modules.bookstore.bean.HeatTag
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.sharebean.reader.CollBookBean

/** What the bookstore model presenter reports; a screen overrides the callbacks it shows. */
interface BookDetailView {

    fun initView() {}

    /**
     * The implementation calls it when a recommendation load ends, whether or not it succeeded.
     */
    fun hideLoading() {}

    /** A book's detail page, with its chapters. */
    fun showNovelDetail(novelDetail: NovelDetail) {}

    /** The book to download, as requestDownload asked. */
    fun onCollBookLoaded(collBookBean: CollBookBean) {}

    /**
     * error may be null; a failed detail load passes null for what.
     */
    fun onError(error: Throwable?, what: Any?) {}

    /** A detail load ended, well or not. */
    fun onLoadFinished() {}

    /** The author's name, then the author's books. */
    fun showAuthorComments(list: List<Any>) {}

    fun showRecommendNovels(novels: List<SimpleNovelBean>) {}

    /**
     * Null when the load failed.
     */
    fun onClassifyLoaded(data: BookStoreClassifyData?) {}

    /** A page of books, or null with success false when the load failed. */
    fun onBookListLoaded(list: List<SimpleNovelBean>?, refresh: Boolean) {}

    fun showHeatTags(tags: List<HeatTag>) {}

    /**
     * The implementation calls it when heat tags fail to load.
     */
    fun showError() {}

    /** A page of a ranking, or null with success false when the load failed. */
    fun showNovelPage(novels: List<SimpleNovelBean>?, success: Boolean) {}

    /** A page of a category's books, or null with success false when the load failed. */
    fun onNovelsLoaded(novels: List<SimpleNovelBean>?, success: Boolean) {}
}
