package com.lanlatra.basic.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatra.novel.R

/**
 * Wraps a content view and shows, in its place, one state at a time: loading, the content, empty,
 * or an error whose retry button calls the retry listener.
 */
class StatusLayout(context: Context) : FrameLayout(context) {

    private lateinit var content: View
    private var animable = true
    private val loadingView = inflate(R.layout.layout_status_loading)
    private val emptyView = inflate(R.layout.layout_status_empty)
    private val errorView = inflate(R.layout.layout_status_error)

    private fun inflate(layoutId: Int): View =
        LayoutInflater.from(context).inflate(layoutId, this, false).also { addView(it) }

    fun showLoading() = show(loadingView)

    fun showContent() = show(content)

    fun hide() = showContent()

    fun showEmpty() = show(emptyView)

    fun showError() = show(errorView)

    /** Whether a state fades in when it shows. */
    fun setAnimable(animable: Boolean) {
        this.animable = animable
    }

    fun setRetryOnClickListener(listener: View.OnClickListener) {
        errorView.findViewById<View>(R.id.tv_retry).setOnClickListener(listener)
    }

    private fun show(shown: View) {
        for (view in listOf(content, loadingView, emptyView, errorView)) {
            view.visibility = if (view === shown) View.VISIBLE else View.GONE
        }
        if (animable) {
            shown.alpha = 0F
            shown.animate().alpha(1F).setDuration(200).start()
        }
    }

    companion object {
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
