package com.novel.index.util

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

/** Makes the indicator follow the pager's scrolling and page changes. */
fun MagicIndicator.bind(viewPager: ViewPager) {
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
            this@bind.onPageScrolled(position, positionOffset, positionOffsetPixels)

        override fun onPageSelected(position: Int) = this@bind.onPageSelected(position)

        override fun onPageScrollStateChanged(state: Int) = this@bind.onPageScrollStateChanged(state)
    })
}
