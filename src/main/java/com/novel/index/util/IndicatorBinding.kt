/*
 * Two extension functions connect a MagicIndicator to paging. bind forwards a ViewPager's scroll
 * and selection callbacks to the indicator, and bindToTitles gives it a CommonNavigator that draws
 * one text title per page. The two work independently: a tapped title only reaches onItemSelected,
 * so moving the pager is left to that callback.
 */
package com.novel.index.util

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.reader.floatview.ScrollColorTextView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** Makes the indicator follow the pager's scrolling and page changes, and tells onPageSelected. */
fun MagicIndicator.bind(viewPager: ViewPager, onPageSelected: ((Int) -> Unit)? = null) {
    // This adds a listener rather than replacing one, so calling bind twice on the same pager
    // forwards every event twice.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            this@bind.onPageScrolled(position, positionOffset, positionOffsetPixels)

        override fun onPageSelected(position: Int) {
            // The indicator moves first, so by the time the optional callback runs, the indicator
            // is already on the new page.
            this@bind.onPageSelected(position)
            onPageSelected?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) = this@bind.onPageScrollStateChanged(state)
    })
}

/** Gives the indicator one text title a page; a tap on a title tells onItemSelected its index. */
fun MagicIndicator.bindToTitles(titles: List<String>, onItemSelected: (Int) -> Unit) {
    navigator = CommonNavigator(context).apply {
        adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                ScrollColorTextView(context).apply {
                    text = titles[index]
                    setOnClickListener { onItemSelected(index) }
                }

            // With a null indicator, no line is drawn under the selected title; only the titles
            // show.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
    }
}
