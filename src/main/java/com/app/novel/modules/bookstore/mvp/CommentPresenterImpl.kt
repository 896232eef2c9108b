/*
 * Calls the comment endpoints with the signed-in user's id and reports each result to CommentView,
 * keeping a local copy of the comments loaded so far that likes and deletions update. Actions that
 * need a user answer the view with a failure at once, without a request, when no one is signed in.
 */
package com.app.novel.modules.bookstore.mvp

import com.lanlatra.basic.bean.User
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import com.lanlatra.novel.sharebean.BookComment

class CommentPresenterImpl(private val view: CommentView) : CommentPresenter {

    private val comments = ArrayList<BookComment>()

    /** The user id that the server gets, or null when no one is signed in. */
    private fun userId(): Long? = if (User.isLogin()) User.getInstance().userId else null

    override fun loadComments(bookId: Long, page: Int, size: Int, sort: String, refresh: Boolean) {
        ApiClient.api.comments(bookId, page, size, sort, userId()).enqueue({
            // The clear happens only on a successful refresh, so a failed one leaves the earlier
            // list intact.
            if (refresh) comments.clear()
            comments.addAll(it.comments.orEmpty())
            // A copy is passed so the view never holds the presenter's mutable list.
            view.showComments(ArrayList(comments), it.hasMore)
            view.showCommentCount(it.total)
        }, { view.onCommentsLoadFailed(refresh) })
    }

    override fun likeComment(id: Long, state: Int) {
        val userId = userId() ?: return view.onCommentLiked(null)
        ApiClient.api.likeComment(id, userId, state).enqueue({ liked ->
            val index = comments.indexOfFirst { it.id == liked.id }
            // A liked comment that was never loaded here is still reported, just not stored.
            if (index >= 0) comments[index] = liked
            view.onCommentLiked(liked)
        }, { view.onCommentLiked(null) })
    }

    override fun deleteComment(bookId: Long, id: Long) {
        val userId = userId() ?: return view.onCommentSubmitted(false)
        ApiClient.api.deleteComment(bookId, id, userId).enqueue({
            if (it.isDeleted) comments.removeAll { comment -> comment.id == id }
            view.onCommentSubmitted(it.isDeleted)
        }, { view.onCommentSubmitted(false) })
    }

    override fun replyComment(commentId: Long, position: Int, content: String) {
        val userId = userId()
        if (userId == null || content.isBlank()) return view.onCommentReplied(position, false)
        ApiClient.api.replyComment(commentId, userId, content.trim())
            .enqueue({ view.onCommentReplied(position, true) }, { view.onCommentReplied(position, false) })
    }
}
