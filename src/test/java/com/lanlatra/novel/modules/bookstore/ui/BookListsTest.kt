/*
 * Tests the ranking and category book-list screens. heatRankingIntent builds a real intent by
 * opening the bookstore tab, waiting for its home data and tapping the last look-more row, so the
 * ranking tests start from the extras the home page sends. Paging is driven by laying a list out
 * tall enough to bind its footer, and refresh calls the SwipeRefreshLayout's listener directly.
 * Stopping the server partway checks each failure path: a toast on refresh, a footer message on
 * paging and a retry view when nothing has loaded.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookstore.BookstoreChildFragment
import app.bookstore.BookstoreFragment
import app.bookstore.adapter.BookListAdapter
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.novel.R
import com.lanlatra.novel.allViews
import com.lanlatra.novel.layOut
import com.lanlatra.novel.openTab
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.startServer
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.NovelServer

@RunWith(RobolectricTestRunner::class)
class BookListsTest {

    private lateinit var server: NovelServer

    @Before
    fun setUp() {
        server = startServer()
        GlobalConfig.getInstance().put(ReadingPref(1))
    }

    /** The intent the bookstore home's look-more row under the heat column sends. */
    private fun heatRankingIntent(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openTab(main, R.id.tab_bookstore)
        val bookstore = main.supportFragmentManager.fragments.filterIsInstance<BookstoreFragment>().single()
        val page = bookstore.pagerAdapter.currentFragment as BookstoreChildFragment
        // The content list has no rows until the home data is in the adapter.
        waitUntil { page.adapter.bookstore != null }
        layOut(page.contentList)
        // last picks the final look-more view in depth-first order, the one under the heat column.
        allViews(page.contentList).last { it.id == R.id.tv_lookmore }.performClick()
        return shadowOf(main).nextStartedActivity
    }

    private fun books(list: RecyclerView) = (list.adapter as BookListAdapter).items

    /**
     * Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh, running the
     * screen's refresh without a swipe; a renamed field breaks it.
     */
    private fun refresh(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** The footer's text once the list is laid out to its end. */
    private fun footer(list: RecyclerView): String {
        // At 100000 px every row binds, the footer included, and binding the footer is what asks
        // for the next page.
        layOut(list, 100000)
        // single() fails unless exactly one footer is bound.
        return texts(list, R.id.tv_load_more).single()
    }

    @Test
    fun rankingListPagesItsOrderAndGender() {
        val intent = heatRankingIntent()
        assertEquals(BookRankingActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(BookRankingActivity::class.java, intent).setup().get()
        assertEquals("热门推荐", activity.findViewById<TextView>(R.id.tv_title_bar).text)
        val list = activity.findViewById<RecyclerView>(R.id.rv_book_list)
        waitUntil { books(list).size == 20 }
        // The end of the list loads the next page; its short page ends the list.
        footer(list)
        // A 20-row page plus a short page of 7 gives 27; the short page marks the end.
        waitUntil { books(list).size == 27 }
        assertEquals("没有更多了", footer(list))
        // 27 distinct ids show that the second page added no duplicate of the first.
        assertEquals(27, books(list).map { it.id }.toSet().size)

        // Pull to refresh reloads page 1; a failed refresh keeps the rows and says so.
        refresh(activity.findViewById(R.id.srl))
        // A refresh drops the loaded pages and goes back to page 1's 20 rows.
        waitUntil { books(list).size == 20 }
        server.stop()
        refresh(activity.findViewById(R.id.srl))
        waitUntil { ShadowToast.getTextOfLatestToast() == "刷新失败" }
        // A failed refresh keeps the 20 rows already shown.
        assertEquals(20, books(list).size)
        // A failed next page shows the footer's failure.
        footer(list)
        // footer is called on each poll, so each call lays the list out again and reads the latest
        // text.
        waitUntil { footer(list) == "加载失败，点击重试" }
    }

    @Test
    fun rankingListWithNothingShowsErrorThenRetries() {
        val intent = heatRankingIntent()
        // The intent is captured first, while the server is up; stopping it now makes the ranking
        // screen's first load fail.
        server.stop()
        val activity = Robolectric.buildActivity(BookRankingActivity::class.java, intent).setup().get()
        val retry = { allViews(activity.window.decorView).last { it.id == R.id.tv_retry } }
        waitUntil { retry().isShown }
        server = startServer()
        retry().performClick()
        waitUntil { books(activity.findViewById(R.id.rv_book_list)).size == 20 }
    }

    @Test
    fun categoryListShowsTheCategoryBooksOrItsEmptyState() {
        val city = Intent().putExtra("category", CategoryTag("2", "都市", null))
        val activity = Robolectric.buildActivity(BookCategoryActivity::class.java, city).setup().get()
        assertEquals("都市", activity.findViewById<TextView>(R.id.tv_title_bar).text)
        val list = activity.findViewById<RecyclerView>(R.id.rv_category)
        waitUntil { books(list).isNotEmpty() }
        // Every listed book is expected to belong to the category that was passed in.
        assertTrue(books(list).all { it.category == "都市" })
        assertEquals("没有更多了", footer(list))

        // A category id with no books in the server's data, which leads to the empty state.
        val none = Intent().putExtra("category", CategoryTag("99", "无", null))
        val empty = Robolectric.buildActivity(BookCategoryActivity::class.java, none).setup().get()
        waitUntil { allViews(empty.window.decorView).any { it is TextView && it.text == "暂无内容" && it.isShown } }
        // In the empty state the list itself is not shown.
        assertTrue(allViews(empty.window.decorView).none { it.id == R.id.rv_category && it.isShown })
    }
}
