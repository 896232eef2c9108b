/*
 * Robolectric tests for the browsing history page. view() opens BookDetailActivity for a book and
 * waits until BookRecordManager has that book as its newest record. history() then hosts a new
 * HistoryShelfFragment in a bare FragmentActivity and waits for its load. history() is called
 * after every view() call, so the page loads with all records in place. The tests check row order
 * and texts, taps that open a book, edit mode with its checkboxes, select-all and delete labels,
 * and the empty state.
 */
package app.bookstore

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.bookrecord.BookRecordManager
import com.lanlatra.novel.R
import com.lanlatra.novel.findAll
import com.lanlatra.novel.layOut
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.startServer
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import com.lanlatra.repository.bean.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HistoryShelfFragmentTest {

    @Before
    fun setUp() {
        startServer()
        // A user with zero ids and a default AppConfig are stored before each test, before any
        // screen is built.
        GlobalConfig.getInstance().put(User(0, 0, null, null))
        AppConfig.setAppConfig(AppConfig())
    }

    /** Shows the book's detail page, and waits until the history has it on top. */
    private fun view(bookId: Long) {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java)
            .putExtra("book_id", bookId)
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        // First waits for the detail screen's start-reader button to be enabled. Then it waits for
        // the newest record's bookId, held as a string, to equal this id.
        waitUntil { activity.mTvStartReader.isEnabled }
        waitUntil { BookRecordManager.getRecords().firstOrNull()?.bookId == bookId.toString() }
    }

    /** The history page in an activity of its own, once its load has come back. */
    private fun history(): HistoryShelfFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HistoryShelfFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The page counts as loaded when either the empty text is shown or the adapter has rows.
        // layOut then places the rows so tests can read and tap them.
        waitUntil { emptyText(fragment).isShown || list(fragment).adapter!!.itemCount > 0 }
        layOut(fragment.requireView())
        return fragment
    }

    private fun list(fragment: HistoryShelfFragment): RecyclerView =
        fragment.requireView().findViewById(R.id.rv_history)

    private fun emptyText(fragment: HistoryShelfFragment): TextView =
        findAll<TextView>(fragment.requireView()).single { it.text == "暂无内容" }

    private fun text(fragment: HistoryShelfFragment, id: Int): String =
        fragment.requireView().findViewById<TextView>(id).text.toString()

    /** Lets the list's row animations end, and lays the rows out. */
    private fun settle(fragment: HistoryShelfFragment) {
        // One second of main looper time lets pending row animations run before the layout pass.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        layOut(fragment.requireView())
    }

    private fun checkedRows(fragment: HistoryShelfFragment): Int {
        settle(fragment)
        // Counts only checkboxes that are both shown and checked, so hidden boxes never add to the
        // count.
        return findAll<CheckBox>(list(fragment)).count { it.isShown && it.isChecked }
    }

    @Test
    fun viewedBooksAreListedNewestFirst() {
        view(1001)
        view(1002)
        // 1001 is viewed twice with 1002 between. The list still has two rows, and 1001 is first
        // because its last view is the newest.
        view(1001)
        val fragment = history()
        val list = list(fragment)
        // Viewing 星河剑主 again moved it to the top; each book has one row.
        assertEquals(listOf("星河剑主", "都市至尊医王"), texts(list, R.id.tv_name))
        assertEquals(listOf("墨川", "苏北辰"), texts(list, R.id.tv_author))
        // Each time must read as a four-digit year, month, day, hour and minute, followed by 浏览.
        assertTrue(texts(list, R.id.tv_time).all { it.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2} 浏览")) })
        // ll_ctrl stays hidden outside edit mode.
        assertFalse(fragment.requireView().findViewById<View>(R.id.ll_ctrl).isShown)

        // Row 1 is book 1002, so tapping it starts BookDetailActivity with book_id 1002.
        list.getChildAt(1).performClick()
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(1002L, intent.getLongExtra("book_id", 0))
    }

    @Test
    fun editModeSelectsAllAndDeletes() {
        view(1001)
        view(1002)
        val fragment = history()
        val list = list(fragment)
        // Edit mode shows ll_ctrl. With nothing checked, the delete button reads 删除 and is
        // disabled, and the select-all button reads 全选.
        fragment.setEditMode(true)
        assertTrue(fragment.requireView().findViewById<View>(R.id.ll_ctrl).isShown)
        assertEquals("删除", text(fragment, R.id.tv_delete))
        assertFalse(fragment.requireView().findViewById<View>(R.id.tv_delete).isEnabled)
        assertEquals("全选", text(fragment, R.id.tv_selected_all))

        // In edit mode a tap checks the row instead of opening the book.
        layOut(fragment.requireView())
        list.getChildAt(0).performClick()
        // A null nextStartedActivity shows the tap did not open the book.
        assertEquals(null, shadowOf(fragment.requireActivity()).nextStartedActivity)
        assertEquals(1, checkedRows(fragment))
        // The delete label adds the checked count in brackets: one row gives 删除(1), and both rows
        // give 删除(2).
        assertEquals("删除(1)", text(fragment, R.id.tv_delete))

        val selectAll = fragment.requireView().findViewById<View>(R.id.tv_selected_all)
        // Select-all toggles. The first press checks both rows and relabels itself 取消全选; the
        // second clears every row and returns to 全选.
        selectAll.performClick()
        assertEquals(2, checkedRows(fragment))
        assertEquals("删除(2)", text(fragment, R.id.tv_delete))
        assertEquals("取消全选", text(fragment, R.id.tv_selected_all))
        selectAll.performClick()
        assertEquals(0, checkedRows(fragment))
        assertEquals("全选", text(fragment, R.id.tv_selected_all))

        // Deleting the checked row leaves the other.
        list.getChildAt(0).performClick()
        fragment.requireView().findViewById<View>(R.id.tv_delete).performClick()
        settle(fragment)
        assertEquals(listOf("星河剑主"), texts(list, R.id.tv_name))
        assertEquals(listOf("星河剑主"), BookRecordManager.getRecords().map { it.title })
        assertEquals("删除", text(fragment, R.id.tv_delete))

        selectAll.performClick()
        // Deleting every row shows the 删除成功 toast, empties the records and the adapter, shows the
        // empty text and hides ll_ctrl.
        fragment.requireView().findViewById<View>(R.id.tv_delete).performClick()
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(BookRecordManager.getRecords().isEmpty())
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(emptyText(fragment).isShown)
        assertFalse(fragment.requireView().findViewById<View>(R.id.ll_ctrl).isShown)
    }

    @Test
    fun emptyHistoryShowsItsEmptyState() {
        // No book is viewed in this test, so the page loads with nothing. The list is hidden, the
        // empty text is shown and ll_ctrl stays hidden.
        val fragment = history()
        assertTrue(emptyText(fragment).isShown)
        assertFalse(list(fragment).isShown)
        assertFalse(fragment.requireView().findViewById<View>(R.id.ll_ctrl).isShown)
    }
}
