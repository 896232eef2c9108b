/*
 * A two-button dialog whose header, message, button texts and click handlers are all set by the
 * caller after construction. The buttons do not dismiss it by themselves, so a listener must call
 * dismiss.
 */
package app.base.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.novel.R

/** A question with a header and two answers. */
class TipsDialog(context: Context, themeResId: Int) : BaseDialog(context, themeResId) {

    init {
        setContentView(R.layout.dialog_tips)
    }

    /**
     * These lookups run after setContentView because property initializers and init blocks run
     * from top to bottom. Placed above the init block, they would have no layout to search.
     */
    private val headerView = findViewById<TextView>(R.id.tv_header)
    private val messageView = findViewById<TextView>(R.id.tv_message)
    private val positiveView = findViewById<TextView>(R.id.tv_positive)
    private val negativeView = findViewById<TextView>(R.id.tv_negative)

    fun setHeaderText(text: CharSequence) {
        headerView.text = text
    }

    /**
     * setTitle fills the message view, so the header shows only what setHeaderText sets.
     */
    override fun setTitle(title: CharSequence?) {
        messageView.text = title
    }

    fun setPositiveText(text: CharSequence) {
        positiveView.text = text
    }

    fun setNegativeText(text: CharSequence) {
        negativeView.text = text
    }

    fun setPositiveClickListener(listener: View.OnClickListener) = positiveView.setOnClickListener(listener)

    fun setNegativeClickListener(listener: View.OnClickListener) = negativeView.setOnClickListener(listener)
}
