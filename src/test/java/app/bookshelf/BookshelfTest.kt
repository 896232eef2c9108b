/*
 * Robolectric tests for the bookshelf on the main screen. Each test builds MainActivity after
 * setUp has put two books on the shelf, then drives views by click and checks texts, layout
 * managers, routes and stored state. The private helpers find the one BookshelfFragment nested in
 * the activity's fragments and lay out the shelf list so its rows can be read. Later steps in a
 * test depend on earlier ones: deleting comes only after select-all, and pausing comes only after
 * edit mode was entered.
 */
package app.bookshelf

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bookstore.BookshelfFragment
import app.bookstore.BookstoreFragment
import app.reader.floatview.LastReadFloatStore
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.novel.R
import com.lanlatra.novel.allViews
import com.lanlatra.novel.layOut
import com.lanlatra.novel.lostRoutes
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.sharebean.LastReadBook
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.novel.startServer
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import com.lanlatra.basic.util.TimeUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookshelfTest {

    @Before
    fun setUp() {
        startServer()
        LastReadFloatStore.enabled = true
        // Book 1003 is added before 1001, and the assertions below expect 1001 to lead both the
        // top card and the list.
        BookshelfManager.addBook(CollBookBean("1003", "剑来问天", "白衣", null, 8.2F, 5))
        BookshelfManager.addBook(CollBookBean("1001", "星河剑主", "墨川", null, 8.7F, 6, 2, false, null))
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The shelf fragment is a child of one of the activity's fragments, so the children of every
     * top-level fragment are searched. single() fails the test if none, or more than one, is
     * found.
     */
    private fun shelf(activity: MainActivity) =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BookshelfFragment>().single()

    /**
     * Lays the list out before returning it, so callers reading row texts or the layout manager
     * see rows that have been measured and placed.
     */
    private fun shelfRows(activity: MainActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.rv_bookshelf)
        layOut(list)
        return list
    }

    @Test
    fun shelfShowsItsBooksAsListOrGrid() {
        val activity = launch()
        // Two books were added in setUp, so the count label reads 2.
        assertEquals("2", activity.findViewById<TextView>(R.id.tv_first3_bookshelf_num).text)
        // The newest book first: its card shows its progress and score.
        val card = activity.findViewById<View>(R.id.cl_first3_bookshelf)
        assertEquals("星河剑主", card.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("读到第3章", card.findViewById<TextView>(R.id.tv_progress).text)
        assertEquals("8.7", card.findViewById<TextView>(R.id.tv_star).text)
        assertEquals(listOf("星河剑主", "剑来问天"), texts(shelfRows(activity), R.id.tv_title))

        // One click on the switch turns the list into a grid. The check after it launches a second
        // activity to show that the choice outlives this activity instance.
        activity.findViewById<View>(R.id.id_switch_mode).performClick()
        assertTrue(shelfRows(activity).layoutManager is GridLayoutManager)
        // The mode is remembered.
        assertTrue(shelfRows(launch()).layoutManager is GridLayoutManager)

        // The card was looked up before the mode switch and its cover still routes. The newest
        // entry of lostRoutes() must be the detail route with book_id=1001.
        card.findViewById<View>(R.id.iv_cover).performClick()
        assertTrue(lostRoutes().last().contains("/reader/detail") && lostRoutes().last().contains("book_id=1001"))
    }

    @Test
    fun editModeSelectsAndDeletesBooks() {
        val activity = launch()
        // ib_edit enters edit mode, which hides the bottom bar bvb while the selection panel is
        // open.
        activity.findViewById<View>(R.id.ib_edit).performClick()
        assertFalse(activity.findViewById<View>(R.id.bvb).isShown)
        val panel = activity.contentFrame()
        // Select-all marks both shelf books, so the adapter's selection holds 2.
        panel.findViewById<View>(R.id.tv_select_all).performClick()
        assertEquals(2, shelf(activity).bookAdapter.selected().size)
        // Takes the last view with id tv_delete among all views under the panel. first or single
        // would pick differently if the id appeared more than once.
        allViews(panel).last { it.id == R.id.tv_delete }.performClick()
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // Deleting every selected book empties BookshelfManager and ends edit mode, so bvb is
        // shown again.
        assertTrue(BookshelfManager.books().isEmpty())
        assertTrue(activity.findViewById<View>(R.id.bvb).isShown)

        // An empty shelf offers the bookstore.
        assertTrue(activity.findViewById<View>(R.id.tv_go_bookstore).isShown)
        // Tapping the empty state's link makes the bookstore fragment the visible one.
        activity.findViewById<View>(R.id.tv_go_bookstore).performClick()
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<BookstoreFragment>().single().isVisible)
    }

    @Test
    fun menuSwitchesModeAndBackLeavesEditMode() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The multi menu opens a dialog. ShadowDialog.getLatestDialog() returns that dialog so its
        // edit entry can be tapped.
        activity.findViewById<View>(R.id.iv_multi_menu).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_bookshelf_menu_edit).performClick()
        assertTrue(shelf(activity).bookAdapter.isEditMode)
        // Back is taken by edit mode: it leaves edit mode and the activity is not finishing.
        activity.onBackPressed()
        assertFalse(shelf(activity).bookAdapter.isEditMode)
        assertFalse(activity.isFinishing)

        // Leaving the screen leaves edit mode: the bottom bar is back and the list can be pulled.
        activity.findViewById<View>(R.id.ib_edit).performClick()
        // Edit mode was entered again just above, and pause() is what ends it here. resume() after
        // the checks brings the activity back so the refresh below runs on a resumed screen.
        controller.pause()
        assertTrue(activity.findViewById<View>(R.id.bvb).isShown)
        assertTrue(activity.contentFrame().findViewById<View>(R.id.tv_select_all) == null)
        assertTrue(activity.findViewById<SwipeRefreshLayout>(R.id.srl).isEnabled)
        controller.resume()

        // Pull to refresh syncs the shelf with the server.
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.srl)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The listener is read by reflection from the private mListener field and called directly
        // in place of a drag. The flag is then set to true, so the wait below passes only after
        // the code handling the refresh sets it back to false.
        refresh.isRefreshing = true
        waitUntil { !refresh.isRefreshing }

        // 25 * 60_000L is 1,500,000 ms, stamped with today's start. The label shows 25 minutes
        // right after the put, with no relaunch, so the screen picks up a ReaderInfo as soon as it
        // is stored.
        GlobalConfig.getInstance().put(ReaderInfo(TimeUtils.getTodayStart(), 25 * 60_000L))
        assertEquals("今日阅读 25 分钟", activity.findViewById<TextView>(R.id.tv_today_read_time).text)
    }

    @Test
    fun lastReadFloatShowsAfterConsent() {
        // The agreement flag is stored in the default MMKV before launch, as the float is tested
        // only with it set.
        MMKV.defaultMMKV().encode("user_agreement", 1)
        // Stored position 2 shows as 第3章 in the float and goes out as book_chapter_pos=2 in the
        // route below, so the label is one above the stored position.
        MMKV.defaultMMKV().encode("last_read_book", LastReadBook(CollBookBean("1003", "剑来问天", "白衣", null, 8.2F, 5), 100303, 2))
        val activity = launch()
        // The float is searched among every view under the window's decor view rather than the
        // content, so it is found wherever in the window it is attached.
        val float = allViews(activity.window.decorView).first { it.id == R.id.tv_last_read_chapter }
        assertEquals("上次读到第3章", (float as TextView).text)
        activity.findViewById<View>(R.id.tv_continue_read).performClick()
        assertTrue(lostRoutes().last().contains("/reader/detail") && lostRoutes().last().contains("book_chapter_pos=2"))
        // It hides by itself after its time.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(allViews(activity.window.decorView).none { it.id == R.id.tv_last_read_chapter })
    }

    @Test
    fun signedInReaderGetsTheLastReadBookFromTheServer() {
        MMKV.defaultMMKV().encode("user_agreement", 1)
        // This test writes no last_read_book itself. It stores user 1 and then polls with
        // waitUntil, because the float appears only once a later load has returned.
        GlobalConfig.getInstance().put(User(1, 100001, "书虫小林", null))
        val activity = launch()
        waitUntil { allViews(activity.window.decorView).any { it.id == R.id.tv_last_read_chapter } }
        assertEquals("上次读到第3章", allViews(activity.window.decorView).filterIsInstance<TextView>().first { it.id == R.id.tv_last_read_chapter }.text)
        // spv_close dismisses the float, and one second of looper time is enough for it to be
        // gone.
        allViews(activity.window.decorView).first { it.id == R.id.spv_close }.performClick()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(allViews(activity.window.decorView).none { it.id == R.id.tv_last_read_chapter })
    }
}
