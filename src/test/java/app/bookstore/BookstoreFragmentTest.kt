/*
 * Robolectric tests for the bookstore tab of MainActivity. launch() opens the tab, page() takes
 * the current child page from the pager adapter, and each test waits for that page's adapter to
 * hold data before reading rows. ReadingPref in GlobalConfig picks which gender page comes first.
 * The tests check section contents, paging by indicator icon, routing on taps, batch changes and
 * the two reload paths.
 */
package app.bookstore

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.reader.floatview.SkinFadeIconView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.findAll
import com.lanlatra.novel.layOut
import com.lanlatra.novel.openTab
import com.lanlatra.novel.lostRoutes
import com.lanlatra.novel.startServer
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookstoreFragmentTest {

    @Before
    fun setUp() {
        startServer()
        // Preference 1 makes the first page the gender-1 page. The female test overrides it with 2
        // before launching.
        GlobalConfig.getInstance().put(ReadingPref(1))
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .apply { openTab(this, R.id.tab_bookstore) }

    private fun bookstore(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BookstoreFragment>().single()

    /**
     * Returns whatever page the pager adapter reports as current. After a page switch it must be
     * called again, as the indicator test does inside its wait.
     */
    private fun page(activity: MainActivity): BookstoreChildFragment {
        val fragment = bookstore(activity)
        return fragment.pagerAdapter.currentFragment as BookstoreChildFragment
    }

    /** The texts of the views with this id in the page's rows, in order. */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        layOut(list)
        // The cast to View makes this call resolve to the imported texts. Without it, the call
        // would match this private function again and recurse.
        return texts(list as View, id)
    }

    @Test
    fun pagesShowEachGendersHomeFromTheServer() {
        val activity = launch()
        val page = page(activity)
        // bookstore stays null until the page's load returns, so reading rows before this wait
        // would find none.
        waitUntil { page.adapter.bookstore != null }
        assertEquals(1, page.gender)
        val names = texts(page.contentList, R.id.tv_name)
        // Recommend (4), new (3), completed (3) and heat (8) rows, male books only.
        assertEquals(18, names.size)
        // Only three sections carry a tv_title, so the four recommend rows add names but no title.
        assertEquals(listOf("新书抢鲜", "完本精选", "热门推荐"), texts(page.contentList, R.id.tv_title))
        assertTrue(texts(page.contentList, R.id.tv_score).all { it.endsWith("分") })

        // The indicator holds one SkinFadeIconView per page, two in all. Tapping the second moves
        // the pager to index 1, and that page then loads gender 2.
        val icons = findAll<SkinFadeIconView>(bookstore(activity).indicator)
        assertEquals(2, icons.size)
        icons[1].performClick()
        assertEquals(1, bookstore(activity).viewPager.currentItem)
        waitUntil { (page(activity)).let { it.gender == 2 && it.adapter.bookstore != null } }
        assertTrue(page(activity).adapter.bookstore!!.newNovel.isNotEmpty())
    }

    @Test
    fun femaleReadersSeeTheGirlPageFirstAndSearchRoutes() {
        GlobalConfig.getInstance().put(ReadingPref(2))
        val activity = launch()
        val page = page(activity)
        assertEquals(2, page.gender)
        activity.findViewById<View>(R.id.tv_search).performClick()
        assertTrue(lostRoutes().any { it.contains("/search/my_search") })
    }

    @Test
    fun bookTapRoutesToDetailAndChangeShowsTheNextBatch() {
        val activity = launch()
        val page = page(activity)
        waitUntil { page.adapter.bookstore != null }
        val first = page.adapter.bookstore!!.newNovel
        // Lays out the content list so rv_new has child rows to tap. The returned names are not
        // used.
        texts(page.contentList, R.id.tv_name)
        val rvNew = page.contentList.findViewById<RecyclerView>(R.id.rv_new)
        rvNew.getChildAt(0).performClick()
        // The first new-book row starts BookDetailActivity, passing the book's id as book_id and
        // the book itself as the serializable book_detail.
        val detail = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(first[0].id, detail.getLongExtra("book_id", 0))
        assertEquals(first[0], detail.getSerializableExtra("book_detail"))

        page.contentList.findViewById<View>(R.id.tv_change).performClick()
        // tv_change asks for another batch. The wait ends once newNovel is a different list, which
        // must then hold 3 books, none from the first batch, all shown by name.
        waitUntil { page.adapter.bookstore!!.newNovel != first }
        val next = page.adapter.bookstore!!.newNovel
        assertEquals(3, next.size)
        assertTrue(next.none { it in first })
        assertTrue(texts(page.contentList, R.id.tv_name).containsAll(next.map { it.name }))
    }

    @Test
    fun pullAndTabReselectionReloadThePage() {
        val activity = launch()
        val page = page(activity)
        waitUntil { page.adapter.bookstore != null }

        // Pull to refresh reloads the page from the server.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(page.refreshLayout) as SwipeRefreshLayout.OnRefreshListener
        // Calling the private listener directly stands in for a drag. This page sets the spinner
        // itself, since isRefreshing is already true right after, and clears it when the reload
        // ends.
        listener.onRefresh()
        assertTrue(page.refreshLayout.isRefreshing)
        waitUntil { !page.refreshLayout.isRefreshing }

        // Choosing the tab again scrolls a scrolled list to the top, and refreshes one at the top.
        layOut(page.contentList, 800)
        page.contentList.scrollBy(0, 800)
        assertTrue(page.contentList.canScrollVertically(-1))
        val tab = activity.findViewById<View>(R.id.tab_bookstore)
        // A tap on the already selected tab scrolls the list back to the top. The wait ends when
        // the list can no longer scroll up.
        tab.performClick()
        waitUntil { !page.contentList.canScrollVertically(-1) }
        // The second tap, with the list at the top, starts a refresh instead, and half a second of
        // main looper time is enough for it to finish.
        tab.performClick()
        assertTrue(page.refreshLayout.isRefreshing)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertFalse(page.refreshLayout.isRefreshing)
    }
}
