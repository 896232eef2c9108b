package com.novel.index.module.bookstore.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.bookstore.BookstoreChildFragment
import app.bookstore.BookstoreFragment

/** The bookstore's two gender pages: the boy page first, or in female mode the girl page. */
class BookstorePagerAdapter(fragment: BookstoreFragment) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var femaleMode = false

    /**
     * The page last made primary; null until the pager first shows one.
     */
    var currentFragment: Fragment? = null
        private set

    fun setFemaleMode(female: Boolean) {
        if (femaleMode != female) {
            femaleMode = female
            notifyDataSetChanged()
        }
    }

    /** The gender index (0 boy, 1 girl) of the page at this position. */
    private fun genderIndex(position: Int) = if (femaleMode) 1 - position else position

    override fun getCount(): Int = 2

    /**
     * Passes the gender index 0 or 1, not a gender of 1 or 2.
     */
    override fun getItem(position: Int): Fragment = BookstoreChildFragment.newInstance(genderIndex(position))

    /**
     * Ids follow gender, so after a mode change the pager reuses the fragment already made for
     * that gender.
     */
    override fun getItemId(position: Int): Long = genderIndex(position).toLong()

    /**
     * Forces each page to be placed again on notifyDataSetChanged.
     */
    override fun getItemPosition(fragment: Any): Int = POSITION_NONE

    override fun setPrimaryItem(container: android.view.ViewGroup, position: Int, fragment: Any) {
        super.setPrimaryItem(container, position, fragment)
        currentFragment = fragment as Fragment
    }
}
