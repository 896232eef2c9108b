package app.bookstore.mvp

/** The bookstore model presenter: every load of the bookstore screens. */
interface AuthorPresenter {

    fun loadClassify(gender: Int)

    fun loadCategoryBooks(gender: Int, menuId: String, page: Int, size: Int)

    fun loadHeatTags(gender: Int)
}
