/*
 * Binds each BookComment into an item row and wires its like, reply and delete controls. A like
 * updates the item and its row at once, without waiting for the server; onLike tells the owner to
 * send the request. Replies are typed into an AlertDialog and handed to the reply listener with
 * the row's position. Deletion only calls the delete listener, and removeItem drops the comment
 * afterwards. Login checks show a toast and stop when no one is signed in.
 */
package com.app.novel.modules.bookstore.adapter

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.base.adapter.BaseAdapter
import com.app.novel.modules.bookstore.util.CommentUtils
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.BookComment

/**
 * A book's comments: nickname, star mark, text, time and likes, with a delete control on the
 * signed-in user's own comments. A tap on the likes likes or unlikes the comment, a tap on the
 * text writes a reply; both need a signed-in user.
 */
class CommentAdapter(
    val bookId: Long,
    private val onLike: (BookComment) -> Unit,
    private val fragment: Fragment,
) : BaseAdapter<BookComment>() {

    /**
     * While this is unset, no row shows the delete control.
     */
    private var onDelete: ((BookComment) -> Unit)? = null
    private var onReply: ((commentId: Long, position: Int, content: String) -> Unit)? = null

    fun setOnDeleteListener(listener: (BookComment) -> Unit) {
        onDelete = listener
    }

    /** Gets the id of the comment replied to, its position in the list and the reply's text. */
    fun setOnReplyListener(listener: (commentId: Long, position: Int, content: String) -> Unit) {
        onReply = listener
    }

    fun removeItem(comment: BookComment) {
        // Filters by id, so every entry with that id goes, and replaces the data through setData.
        setData(items.filter { it.id != comment.id })
    }

    /** Whether the comment is the signed-in user's own comment on this book. */
    fun isOwn(comment: BookComment): Boolean =
        User.isLogin() && comment.userId == User.getInstance().userId && comment.bookId == bookId

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_book_comment

    override fun convert(holder: ItemViewHolder, position: Int, item: BookComment) {
        holder.setText(R.id.tv_comment_nickname, item.nickname)
        holder.findViewById<Star>(R.id.star_comment).setMark(item.star.toFloat())
        holder.setText(R.id.tv_comment_content, item.content)
        holder.setText(R.id.tv_comment_time, CommentUtils.formatTime(item.createdAt))
        bindLike(holder.findViewById(R.id.tv_comment_like), item)
        holder.setOnClickListener(R.id.tv_comment_like) {
            if (checkLogin()) {
                // onLike runs before the flip, so it still sees the old like state; getLikeState
                // at that point yields the state being switched to.
                onLike(item)
                item.isLiked = !item.isLiked
                // Example: 5 likes, unliked, tapped gives liked and 6. The floor at zero keeps a
                // stale count of 0 from showing -1 on an unlike.
                item.likes = (item.likes + if (item.isLiked) 1 else -1).coerceAtLeast(0)
                bindLike(holder.findViewById(R.id.tv_comment_like), item)
            }
        }
        holder.setOnClickListener(R.id.tv_comment_content) {
            // The position is read at tap time, so it reflects moves since binding; it can be
            // NO_POSITION while the row is being removed.
            if (checkLogin()) showReplyInput(item, holder.bindingAdapterPosition)
        }
        val deleteView = holder.findViewById<View>(R.id.tv_comment_delete)
        deleteView.visibility = if (onDelete != null && isOwn(item)) View.VISIBLE else View.GONE
        deleteView.setOnClickListener { onDelete?.invoke(item) }
    }

    private fun bindLike(view: TextView, item: BookComment) {
        view.text = item.likes.toString()
        view.isSelected = item.isLiked
        view.setTextColor(view.context.getColor(if (item.isLiked) R.color.colorMainForeground else R.color.colorSecondaryText))
    }

    private fun checkLogin(): Boolean {
        if (!User.isLogin()) ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.comment_login_first))
        return User.isLogin()
    }

    private fun showReplyInput(item: BookComment, position: Int) {
        // Without a reply listener or an attached fragment the tap does nothing.
        val listener = onReply ?: return
        val context = fragment.context ?: return
        val input = EditText(context)
        input.setHint(R.string.comment_reply_hint)
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.comment_reply_title, item.nickname))
            .setView(input)
            .setNegativeButton(R.string.comment_cancel, null)
            .setPositiveButton(R.string.comment_reply_send) { _, _ ->
                val content = input.text.toString().trim()
                // Blank or whitespace-only text is dropped silently; the listener gets the trimmed
                // text.
                if (content.isNotEmpty()) listener(item.id, position, content)
            }
            .show()
    }
}
