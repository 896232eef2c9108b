/*
 * A title bar that inflates its layout into itself (attachToRoot true, so this LinearLayout is the
 * parent) and finds its title and back views there. The back view finishes whatever activity
 * ActivityUtils.getActivity returns for the bar's context.
 */
package com.lanlatra.novel.skin.skin2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlatra.basic.ext.ActivityUtils
import com.lanlatra.novel.R

/** A screen's title bar: a back button that closes the screen, and the title. */
class DefaultTitleBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_default_title_bar, this, true)
        titleView = findViewById(R.id.tv_title_bar)
        findViewById<TextView>(R.id.tv_back).setOnClickListener { ActivityUtils.getActivity(context).finish() }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
