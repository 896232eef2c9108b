package app.bookstore.mvp

/** The bookstore model presenter: every load of the bookstore screens. */
interface AuthorPresenter {

    /**
     * The answer goes to onClassifyLoaded, or null there when the load fails.
     */
    fun loadClassify(gender: Int)

    /**
     * page and size are sent to the server as given.
     */
    fun loadCategoryBooks(gender: Int, menuId: String, page: Int, size: Int)

    /**
     * Tags go to showHeatTags; a failure calls showError instead.
     */
    fun loadHeatTags(gender: Int)

    /** A page of a gender's books in a ranking order (heat, score, new or final). */
    fun loadBookRanking(gender: Int, order: String?, page: Int, size: Int)

    /** A page of a category's books, in a ranking order (by heat when none is given). */
    fun loadCategory(categoryId: Int, order: String?, page: Int, size: Int)

    /** A book's detail page with its chapters; from names where the reader came from. */
    fun loadBookDetail(bookId: Long, chapterId: Long?, from: String, withChapters: Boolean)

    /** Reports the book of the last detail loaded, to be downloaded. */
    fun requestDownload()

    /**
     * The answer goes to showAuthorComments, the author's name first.
     */
    fun loadAuthorNovels(author: String)

    /** Another set of books to recommend with the book. */
    fun loadRecommendNovels(bookId: String, categoryId: Long)
}
