/*
 * Rebuilds a row of tag labels each time tags are set.
 */
package com.lanlatra.novel.modules.bookstore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.novel.R

/** A book's tags, one label each, in a row. */
class TagsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setTags(tags: List<String>?) {
        // Old labels go first; a null or empty list leaves the row empty.
        removeAllViews()
        tags?.forEach { tag ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_book_tag, this, false) as TextView
            view.text = tag
            addView(view)
        }
    }
}
