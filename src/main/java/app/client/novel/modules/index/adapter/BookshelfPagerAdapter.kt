/*
 * Keeps one shelf page and one history page for the adapter's whole life and returns them by
 * position. Only the current page reaches the resumed state.
 */
package app.client.novel.modules.index.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.bookstore.BookshelfFragment
import app.bookstore.HistoryShelfFragment

/** The bookshelf tab's two pages: the shelf, then the browse history. */
class BookshelfPagerAdapter(fragment: Fragment) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val shelfPage = BookshelfFragment()

    val historyPage = HistoryShelfFragment()

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment = if (position == 0) shelfPage else historyPage
}
