package com.app.novel.modules.bookstore.ui.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.R
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import com.lanlatra.novel.sharebean.NovelDetail
import kotlin.math.roundToInt

/**
 * Writes the signed-in user's review of a book: a star mark and a text. Submitting posts it; once
 * the server has it, the dialog is committed and closes.
 */
class CommentReviewDialog private constructor(context: Context, private val detail: NovelDetail, rank: Float) :
    BaseDialog(context, R.style.AppTheme_Dialog),
    View.OnClickListener {

    /**
     * Must stay above the view properties: Kotlin runs initialisers and init blocks in order, and
     * findViewById needs the content view set.
     */
    init {
        setContentView(R.layout.dialog_comment_review)
    }

    private val ratingView = findViewById<Star>(R.id.star_review)
    private val contentView = findViewById<EditText>(R.id.et_review_content)
    private val submitView = findViewById<View>(R.id.tv_review_submit)
    private val cancelView = findViewById<View>(R.id.tv_review_cancel)
    /**
     * Set only once the server has taken the review.
     */
    private var committed = false

    init {
        ratingView.isEditable = true
        ratingView.setMark(rank)
        submitView.setOnClickListener(this)
        cancelView.setOnClickListener(this)
    }

    fun getRatingView(): Star = ratingView

    fun getContent(): String = contentView.text.toString().trim()

    /** Whether the review was posted. */
    fun isCommitted(): Boolean = committed

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_review_cancel -> dismiss()
            R.id.tv_review_submit -> submit()
        }
    }

    private fun submit() {
        // Rounded to whole stars: 3.5 becomes 4, and 0.4 becomes 0, which asks for a star.
        val star = ratingView.getMark().roundToInt()
        val content = getContent()
        when {
            star < 1 -> ToastUtils.show(context, context.getString(R.string.comment_review_need_star))
            content.isEmpty() -> ToastUtils.show(context, context.getString(R.string.comment_review_need_content))
            else -> {
                // Nothing closes the dialog while the review is being posted, so its answer decides
                // whether the dialog is committed.
                setSubmitting(true)
                ApiClient.api.addComment(detail.id, User.getInstance().userId, star, content).enqueue({
                    // Set before dismiss, so whatever reacts to the dismissal already sees the
                    // review as committed.
                    committed = true
                    dismiss()
                }, {
                    // On failure the dialog is open again for a change or another try.
                    setSubmitting(false)
                    ToastUtils.show(context, context.getString(R.string.comment_review_failed))
                })
            }
        }
    }

    private fun setSubmitting(submitting: Boolean) {
        submitView.isEnabled = !submitting
        cancelView.isEnabled = !submitting
        // Also stops back presses and outside taps from closing the dialog while posting.
        setCancelable(!submitting)
    }

    companion object {

        /**
         * A dialog to review the book, its stars starting at rank; null when no one is signed in or
         * the user has already reviewed the book (a user reviews a book once), which is then told.
         */
        fun create(context: Context, detail: NovelDetail, rank: Float): CommentReviewDialog? {
            // Signed out: no dialog and no message.
            if (!User.isLogin()) return null
            if (detail.comment_user_has == 1) {
                ToastUtils.show(context, context.getString(R.string.comment_review_already))
                return null
            }
            return CommentReviewDialog(context, detail, rank)
        }
    }
}
