/*
 * Shows a book's intro and main role from an inflated layout; tapping the intro switches it
 * between three lines and no limit.
 */
package com.lanlatra.novel.modules.bookstore.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.novel.R

/** A book's intro, folded to three lines until tapped, and its main role. */
class IntroView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val introView: TextView
    private val roleView: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_book_intro, this, true)
        introView = findViewById(R.id.tv_intro)
        roleView = findViewById(R.id.tv_main_role)
        introView.setOnClickListener {
            // At three lines it opens to no limit; at any other count it folds to three, so a
            // first tap folds an intro whose layout set a different limit.
            introView.maxLines = if (introView.maxLines == FOLDED_LINES) Int.MAX_VALUE else FOLDED_LINES
        }
    }

    fun setIntro(intro: String?) {
        introView.text = intro
    }

    fun setMainRole(role: String?) {
        roleView.text = context.getString(R.string.book_main_role, role ?: "")
    }

    private companion object {
        const val FOLDED_LINES = 3
    }
}
