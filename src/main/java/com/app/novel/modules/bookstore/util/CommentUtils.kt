package com.app.novel.modules.bookstore.util

import com.lanlatra.novel.sharebean.BookComment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CommentUtils {

    /**
     * Like states sent to the server; getLikeState gives the one opposite to the comment's.
     */
    const val STATE_LIKED = 1
    const val STATE_NOT_LIKED = 0

    /** The like state a tap on the comment's like switches to: unliked when liked, else liked. */
    fun getLikeState(comment: BookComment): Int = if (comment.isLiked) STATE_NOT_LIKED else STATE_LIKED

    /** A comment's time as a date and a time of day. */
    fun formatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
