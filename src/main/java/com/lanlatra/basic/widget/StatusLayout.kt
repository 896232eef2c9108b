package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatra.novel.R

/**
 * Wraps a content view and shows, in its place, one state at a time: loading, the content, empty,
 * or an error whose retry button calls the retry listener. The status listener is told each state
 * shown, by its code (STATUS_CONTENT, STATUS_LOADING, STATUS_EMPTY, STATUS_ERROR).
 */
class StatusLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private lateinit var content: View
    private var animable = true
    private var onStatusChanged: ((Int) -> Unit)? = null
    private val loadingView = inflate(R.layout.layout_status_loading)
    private var emptyView = inflate(R.layout.layout_status_empty)
    private val errorView = inflate(R.layout.layout_status_error)

    private fun inflate(layoutId: Int): View =
        LayoutInflater.from(context).inflate(layoutId, this, false).also { addView(it) }

    /**
     * In a layout, its first child is the content; a child with the id ll_status_empty takes the
     * place of the plain empty state.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        content = getChildAt(3)
        findViewById<View>(R.id.ll_status_empty)?.let {
            removeView(emptyView)
            emptyView = it
        }
        showContent()
    }

    fun showLoading() = show(loadingView, STATUS_LOADING)

    fun showContent() = show(content, STATUS_CONTENT)

    fun hide() = showContent()

    fun showEmpty() = show(emptyView, STATUS_EMPTY)

    fun showError() = show(errorView, STATUS_ERROR)

    /** Whether a state fades in when it shows. */
    fun setAnimable(animable: Boolean) {
        this.animable = animable
    }

    fun setRetryOnClickListener(listener: View.OnClickListener) {
        errorView.findViewById<View>(R.id.tv_retry).setOnClickListener(listener)
    }

    fun setOnStatusChangedListener(listener: (status: Int) -> Unit) {
        onStatusChanged = listener
    }

    private fun show(shown: View, status: Int) {
        for (view in listOf(content, loadingView, emptyView, errorView)) {
            view.visibility = if (view === shown) View.VISIBLE else View.GONE
        }
        if (animable) {
            shown.alpha = 0F
            shown.animate().alpha(1F).setDuration(200).start()
        }
        onStatusChanged?.invoke(status)
    }

    companion object {
        const val STATUS_CONTENT = 0
        const val STATUS_LOADING = 1
        const val STATUS_EMPTY = 2
        const val STATUS_ERROR = 3

        /** Puts a status layout in the content view's place, holding it; the content shows. */
        fun createDefaultStatusLayout(content: View): StatusLayout {
            val parent = content.parent as ViewGroup
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            parent.removeView(content)
            return StatusLayout(content.context).apply {
                this.content = content
                addView(content, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                parent.addView(this, index, params)
                showContent()
            }
        }
    }
}
