package com.novel.index.module.bookstore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.bookstore.BookstoreClassifyFragment
import app.bookstore.classify.ClassifyFragment

/**
 * The classify tab's two gender pages, boy first, or girl first in female mode. getItem gives the
 * page itself, so that callers can reach the page that shows.
 */
class BookstoreClassifyPagerAdapter(fragment: BookstoreClassifyFragment) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Made once and kept, so getItem hands back the same instance; 1 is the boy page, 2 the girl
     * page.
     */
    private val pages = listOf(ClassifyFragment.newInstance(1), ClassifyFragment.newInstance(2))

    private var femaleMode = false

    fun setFemaleMode(female: Boolean) {
        if (femaleMode != female) {
            femaleMode = female
            notifyDataSetChanged()
        }
    }

    /** The gender index (0 boy, 1 girl) of the page at this position. */
    private fun genderIndex(position: Int) = if (femaleMode) 1 - position else position

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[genderIndex(position)]

    /**
     * Ids follow gender, not position, so after a swap each page is found again by its id.
     */
    override fun getItemId(position: Int): Long = genderIndex(position).toLong()

    /**
     * POSITION_NONE makes the pager place every page again after a mode change.
     */
    override fun getItemPosition(fragment: Any): Int = POSITION_NONE
}
