package app.bookstore.contract

import app.bookstore.mvp.BookDetailView

/** The classify page's presenter: sets the page's views up, and loads it again on retry. */
interface ClassifyView : BookDetailView {

    /**
     * As a BookDetailView, an implementer also takes the model presenter's callbacks, all empty by
     * default.
     */
    fun initViews()

    fun retryLoad()
}
