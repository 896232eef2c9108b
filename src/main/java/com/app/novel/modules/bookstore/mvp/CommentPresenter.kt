package com.app.novel.modules.bookstore.mvp

/** The comment model presenter: a book's comments and what the signed-in user does with them. */
interface CommentPresenter {

    /**
     * A page of a book's comments, sorted "hot" (most liked first) or "new" (newest first). A
     * refresh starts the list over; otherwise the page is added to the comments loaded so far.
     */
    fun loadComments(bookId: Long, page: Int, size: Int, sort: String, refresh: Boolean)

    /** Switches the user's like of a comment to the state given (1 liked, 0 not). */
    fun likeComment(id: Long, state: Int)

    /** Deletes the signed-in user's own comment. */
    fun deleteComment(bookId: Long, id: Long)

    /** Posts the user's reply to a comment, the one at a position of the list. */
    fun replyComment(commentId: Long, position: Int, content: String)
}
