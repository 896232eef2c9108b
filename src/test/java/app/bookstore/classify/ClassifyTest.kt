/*
 * Tests the bookstore's classify tab and the screens it opens. openClassify builds MainActivity in
 * Robolectric, taps the classify tab and returns the BookstoreClassifyFragment, and currentPage
 * reads the ClassifyFragment at the pager's current index. setUp resets the server and stores a
 * ReadingPref before any activity is built. Lists bind their rows only once laid out, so layOut
 * comes before any row lookup, and waitUntil idles the main looper until the server's answers
 * show. Started screens are checked through Robolectric's next started intent, and routes with no
 * screen through the router's lost-route log.
 */
package app.bookstore.classify

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.BookstoreClassifyFragment
import app.reader.floatview.SkinFadeIconView
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.ui.BookCategoryActivity
import com.lanlatra.novel.modules.bookstore.ui.BookCategoryTagActivity
import com.lanlatra.novel.modules.bookstore.ui.BookHeatTagActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.allViews
import com.lanlatra.novel.findAll
import com.lanlatra.novel.layOut
import com.lanlatra.novel.lostRoutes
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
import server.NovelServer

@RunWith(RobolectricTestRunner::class)
class ClassifyTest {

    /**
     * A var, because failure tests stop the server and assign a fresh one from startServer.
     */
    private lateinit var server: NovelServer

    @Before
    fun setUp() {
        server = startServer()
        // Stored before any activity is built; the heat-tag link is later expected to carry gender
        // 1.
        GlobalConfig.getInstance().put(ReadingPref(1))
    }

    private fun openClassify(): Pair<MainActivity, BookstoreClassifyFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_classify).performClick()
        // single() fails if the tab tap produced no classify fragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BookstoreClassifyFragment>().single()
        return activity to fragment
    }

    private fun currentPage(fragment: BookstoreClassifyFragment): ClassifyFragment {
        val pager = fragment.viewPager
        // The cast expects every pager page to be a ClassifyFragment.
        return fragment.pagerAdapter.getItem(pager.currentItem) as ClassifyFragment
    }

    private fun books(page: ClassifyFragment) = (page.bookRecycler.adapter as app.bookstore.adapter.BookListAdapter).items

    private fun selectedMenu(page: ClassifyFragment): String {
        layOut(page.menuRecycler)
        // single { isSelected } fails unless exactly one menu row's text is selected, so it checks
        // that the highlight moves and is not just added.
        return findAll<android.widget.TextView>(page.menuRecycler).single { it.isSelected }.text.toString()
    }

    @Test
    fun pageShowsItsTabsAndPagesTheFirstMenusBooks() {
        val (activity, fragment) = openClassify()
        // One indicator icon per pager page.
        assertEquals(2, findAll<SkinFadeIconView>(fragment.indicator).size)
        val page = currentPage(fragment)
        // 20 is the size of the first page the server returns.
        waitUntil { books(page).size == 20 }
        // The first menu (人气榜, by reads) lists the male books, most read first.
        assertEquals("人气榜", selectedMenu(page))
        // Only one tab content shows at a time, and tapping the second tab swaps which one.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(page.tabContent1, page.tabContent2, page.tabContent3).map { it.visibility })
        page.tabView2.performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf(page.tabContent1, page.tabContent2, page.tabContent3).map { it.visibility })

        // Another menu is highlighted and lists its own books.
        layOut(page.menuRecycler)
        // The menu row is found by its text and then tapped.
        findAll<android.widget.TextView>(page.menuRecycler).single { it.text == "完本榜" }.performClick()
        assertEquals("完本榜", selectedMenu(page))
        // It waits for every listed book to have the finished status, not merely for the list to
        // change.
        waitUntil { books(page).isNotEmpty() && books(page).all { it.status == "完结" } }

        // The girl page is the other icon.
        findAll<SkinFadeIconView>(fragment.indicator)[1].performClick()
        val girls = currentPage(fragment)
        waitUntil { books(girls).isNotEmpty() }
        assertEquals(1, fragment.viewPager.currentItem)
    }

    @Test
    fun failedLoadShowsErrorAndRetryLoadsAgain() {
        // Stopping the server first makes the page's first load fail.
        server.stop()
        val (_, fragment) = openClassify()
        val page = currentPage(fragment)
        // The page's own retry, not that of the book list inside it.
        val retry = { allViews(page.categoryStatusView).last { it.id == R.id.tv_retry } }
        waitUntil { retry().isShown }
        // startServer also resets the data, so the retry loads the shipped books.
        server = startServer()
        retry().performClick()
        waitUntil { books(page).isNotEmpty() }
        assertTrue(page.tabContent1.isShown)
    }

    @Test
    fun moreLinksAndTagsOpenTheirScreens() {
        val (activity, fragment) = openClassify()
        val page = currentPage(fragment)
        waitUntil { books(page).isNotEmpty() }
        page.requireView().findViewById<View>(R.id.tv_heat_tag_more).performClick()
        val heat = shadowOf(activity).nextStartedActivity
        assertEquals(BookHeatTagActivity::class.java.name, heat.component!!.className)
        // The extra is read with a default of 0, so a missing gender fails the check.
        assertEquals(1, heat.getIntExtra("gender", 0))

        page.requireView().findViewById<View>(R.id.tv_category_tag_more).performClick()
        val all = shadowOf(activity).nextStartedActivity
        // The full tag list is passed as a parcelable array list under category, in the order
        // shown.
        val tags = all.getParcelableArrayListExtra<CategoryTag>("category")!!
        assertEquals(listOf("玄幻", "都市", "仙侠", "科幻"), tags.map { it.name })

        layOut(page.categoryRecycler)
        // Child 1 is the second category row once laid out.
        page.categoryRecycler.getChildAt(1).performClick()
        val category = shadowOf(activity).nextStartedActivity
        assertEquals(BookCategoryActivity::class.java.name, category.component!!.className)
        assertEquals("都市", category.getParcelableExtra<CategoryTag>("category")!!.name)
        layOut(page.heatTagRecycler)
        page.heatTagRecycler.getChildAt(0).performClick()
        // A heat tag routes to a path that has no screen here, so only the lost-route log shows
        // the path and its tag_id.
        assertTrue(lostRoutes().last().contains("/bookstore/tag_book_list") && lostRoutes().last().contains("tag_id="))
    }

    @Test
    fun bookstoreRecommendEntryOpensThePopularityMenu() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // It is expected to show the classify fragment with the score menu selected, without
        // tapping any tab.
        activity.openCategory(2, "score")
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BookstoreClassifyFragment>().single()
        assertTrue(fragment.isVisible)
        val page = currentPage(fragment)
        waitUntil { books(page).isNotEmpty() }
        assertEquals("评分榜", selectedMenu(page))
        // sortedByDescending is stable, so equality shows the list already runs from the highest
        // score down and ties keep their order.
        assertEquals(books(page).sortedByDescending { it.score }, books(page))
    }

    @Test
    fun tagScreensListTheirTags() {
        val tags = arrayListOf(CategoryTag("1", "玄幻", null), CategoryTag("2", "都市", null))
        val intent = Intent().putParcelableArrayListExtra("category", tags)
        val all = Robolectric.buildActivity(BookCategoryTagActivity::class.java, intent).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.rv_category_tag)
        layOut(list)
        assertEquals(listOf("玄幻", "都市"), texts(list, R.id.tv_name))
        list.getChildAt(0).performClick()
        // The tapped row passes its own CategoryTag on; the assert needs it to equal tags[0].
        assertEquals(tags[0], shadowOf(all).nextStartedActivity.getParcelableExtra<CategoryTag>("category"))

        val heat = Robolectric.buildActivity(BookHeatTagActivity::class.java, Intent().putExtra("gender", 2)).setup().get()
        val heatList = heat.findViewById<RecyclerView>(R.id.rv_heat_tag)
        // The heat tags come from the server, so the wait is for the adapter to have items before
        // layout.
        waitUntil { (heatList.adapter?.itemCount ?: 0) > 0 }
        layOut(heatList)
        assertEquals(listOf("甜宠", "宫斗", "重生", "豪门", "校园"), texts(heatList, R.id.tv_name))
    }
}
