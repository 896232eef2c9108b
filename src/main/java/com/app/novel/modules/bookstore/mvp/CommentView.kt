package com.app.novel.modules.bookstore.mvp

import com.lanlatra.novel.sharebean.BookComment

/** What the comment presenter reports; a screen overrides the callbacks it shows. */
interface CommentView {

    /** The comments loaded so far (the first page after a refresh), and whether more pages follow. */
    fun showComments(comments: List<BookComment>, hasMore: Boolean) {}

    /** The number of all of the book's comments. */
    fun showCommentCount(count: Int) {}

    /** A page of comments could not be loaded. */
    fun onCommentsLoadFailed(refresh: Boolean) {}

    /** The result of a deletion: whether the comment was deleted. */
    fun onCommentSubmitted(succeed: Boolean) {}

    /** The comment as the server keeps it after a like or unlike, or null when that failed. */
    fun onCommentLiked(comment: BookComment?) {}

    /** The result of a reply to the comment at a position of the list. */
    fun onCommentReplied(position: Int, succeed: Boolean) {}
}
