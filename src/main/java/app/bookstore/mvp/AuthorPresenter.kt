package app.bookstore.mvp

/** The bookstore model presenter: every load of the bookstore screens. */
interface AuthorPresenter {

    fun loadClassify(gender: Int)

    fun loadCategoryBooks(gender: Int, menuId: String, page: Int, size: Int)

    fun loadHeatTags(gender: Int)

    /** A page of a gender's books in a ranking order (heat, score, new or final). */
    fun loadBookRanking(gender: Int, order: String?, page: Int, size: Int)

    /** A page of a category's books, in a ranking order (by heat when none is given). */
    fun loadCategory(categoryId: Int, order: String?, page: Int, size: Int)
}
