/*
 * Robolectric tests of the book detail page, run against the server that startServer brings up.
 * BookDetailTest reaches the page from the bookstore and covers what it shows, shelving, reading,
 * sharing, downloading, the catalogue and redirect-only launches. BookDetailContentTest opens
 * books by id and covers recommendations, the author's other books, comments, reviews and the
 * reload on login. Each setUp signs the user out and restores a default AppConfig, so settings
 * changed in one test don't carry into the next. Loads finish asynchronously and are awaited with
 * waitUntil, and lists are laid out with layOut before their rows are read.
 */
package app.bookdetail

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookshelf.BookshelfManager
import app.bookstore.BookstoreChildFragment
import app.bookstore.BookstoreFragment
import app.common.service.ServiceLocator
import app.services.DownloadService
import com.google.gson.Gson
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.R
import com.lanlatra.novel.allViews
import com.lanlatra.novel.findAll
import com.lanlatra.novel.layOut
import com.lanlatra.novel.openTab
import com.lanlatra.novel.lostRoutes
import com.lanlatra.novel.modules.bookstore.ui.BookCatelogActivity
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.ReadingPref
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookDetailTest {

    @Before
    fun setUp() {
        startServer()
        // Gender 1 opens the bookstore on its male page, whose first recommended book is the one
        // the first test expects.
        GlobalConfig.getInstance().put(ReadingPref(1))
        GlobalConfig.getInstance().put(User(0, 0, null, null))
        // Defaults: comments on, and ads and the reward video off; the download test installs its
        // own settings.
        AppConfig.setAppConfig(AppConfig())
    }

    /** The intent that tapping the first recommended book of the bookstore home sends. */
    private fun tapBookInBookstore(): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openTab(main, R.id.tab_bookstore)
        // single() fails unless the fragment manager holds exactly one BookstoreFragment;
        // currentFragment is the page the pager last made primary.
        val page = main.supportFragmentManager.fragments.filterIsInstance<BookstoreFragment>().single()
            .pagerAdapter.currentFragment as BookstoreChildFragment
        // Without the bookstore data, the recommend list would have no row to tap.
        waitUntil { page.adapter.bookstore != null }
        layOut(page.contentList)
        page.contentList.findViewById<RecyclerView>(R.id.rv_recommend).getChildAt(0).performClick()
        // The intent is only captured here; openDetail builds the detail activity from it
        // separately.
        return shadowOf(main).nextStartedActivity
    }

    private fun openDetail(intent: Intent = tapBookInBookstore()): BookDetailActivity {
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        // Waits until the name is filled in and the read button is enabled.
        waitUntil { activity.mTvBookName.text.isNotEmpty() && activity.mTvStartReader.isEnabled }
        return activity
    }

    @Test
    fun pageShowsTheBookAndFadesItsToolbarIn() {
        val intent = tapBookInBookstore()
        assertEquals(BookDetailActivity::class.java.name, intent.component!!.className)
        val activity = openDetail(intent)
        // 问道长生: the male book with the highest score.
        assertEquals("问道长生", activity.mTvBookName.text)
        assertEquals("青山客", activity.mTvAuthor.text)
        assertEquals("仙侠·完结", activity.mTvCategory.text.toString())
        assertTrue(activity.mTvWordCount.text.toString().endsWith("万"))
        // The star mark is half the shown score; for example, a score of 9.2 gives 4.6 stars.
        assertEquals(activity.mTvScore.text.toString().toFloat() / 2, activity.findViewById<Star>(R.id.score_view).getMark())
        assertEquals(listOf("修仙", "热血"), findAll<TextView>(activity.mTagsView).map { it.text.toString() })

        // The toolbar starts fully transparent. The scroll view needs a layout before it can
        // scroll, and scrolling to 10000 overshoots the content, so the alpha reaches its end
        // value of 255.
        assertEquals(0, activity.mFlToolbar.background.alpha)
        layOut(activity.window.decorView, 400)
        activity.mScrollView.scrollTo(0, 10000)
        assertEquals(255, activity.mFlToolbar.background.alpha)
        // The title fades in by animation, so the main looper runs one second ahead before its
        // alpha is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(1F, activity.mTvToolbarTitle.alpha)
    }

    @Test
    fun collectStartReadingAndShare() {
        val activity = openDetail()
        val id = activity.bookId.toString()
        activity.mTvAddBookshelf.performClick()
        assertTrue(BookshelfManager.isInBookshelf(id))
        assertEquals("成功加入书架", ShadowToast.getTextOfLatestToast())
        assertEquals("取消收藏", activity.mTvAddBookshelf.text)
        // The button follows the shelf when it changes elsewhere.
        BookshelfManager.removeBook(id)
        assertEquals("收藏", activity.mTvAddBookshelf.text)

        activity.mTvStartReader.performClick()
        // The last route seen must be the reader, carrying this book's id.
        assertTrue(lostRoutes().last().contains("/reader/detail") && lostRoutes().last().contains("book_id=$id"))

        activity.mIbShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Sharing goes through a chooser; the send intent it wraps carries text that names the
        // book.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("问道长生"))
    }

    @Test
    fun downloadStoresTheChaptersAndShelvesTheBook() {
        val activity = openDetail()
        val id = activity.bookId.toString()
        activity.mTvDownload.performClick()
        // The download is over when the button is back to its idle label and the book is on the
        // shelf.
        waitUntil { activity.mTvDownload.text == "免费下载" && BookshelfManager.isInBookshelf(id) }
        val download = ServiceLocator.getService(DownloadService::class.java)!!
        // Chapters are stored under filesDir/books/<id>, one file each, named by chapter id; that
        // is why the file name parses back to the id that chapterFile takes.
        val chapters = RuntimeEnvironment.getApplication().filesDir.resolve("books/$id").listFiles()!!
        assertTrue(chapters.size >= 3)
        // Chapter text begins with 第, the character that opens a chapter number.
        assertTrue(download.chapterFile(id, chapters.first().nameWithoutExtension.toLong()).readText().startsWith("第"))
    }

    @Test
    fun downloadNeedsNetworkAndTheRewardVideo() {
        val activity = openDetail()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        // With no active network, the download stops at a toast, before any dialog. The network is
        // restored afterwards so that the second half runs online.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.mTvDownload.performClick()
        assertEquals("网络不可用，无法下载", ShadowToast.getTextOfLatestToast())
        shadowOf(connectivity).setActiveNetworkInfo(network)

        // Gson sets only downloadNeedRewardVideo, while the other fields keep their initial
        // values. setAppConfig notifies the registered observers, so the open page sees the
        // change.
        AppConfig.setAppConfig(Gson().fromJson("{\"downloadNeedRewardVideo\":true}", AppConfig::class.java))
        activity.mTvDownload.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.tv_positive).performClick()
        // The video fails to open, so there is no reward and the book must stay off the shelf.
        waitUntil { ShadowToast.getTextOfLatestToast() == "打开视频失败" }
        assertFalse(BookshelfManager.isInBookshelf(activity.bookId.toString()))
    }

    @Test
    fun catalogListsTheChaptersInEitherOrder() {
        val detail = openDetail()
        detail.findViewById<View>(R.id.bg_catelog).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(BookCatelogActivity::class.java.name, intent.component!!.className)
        val catalog = Robolectric.buildActivity(BookCatelogActivity::class.java, intent).setup().get()
        val list = catalog.findViewById<RecyclerView>(R.id.rv_catelog)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        layOut(list)
        val titles = texts(list, R.id.tv_title)
        // The catalogue starts in book order, first chapter on top; the order button shows the
        // same titles reversed.
        assertTrue(titles.first().startsWith("第一章"))
        catalog.ivOrder.performClick()
        layOut(list)
        assertEquals(titles.reversed(), texts(list, R.id.tv_title))
        // The first row is now the last chapter, position count - 1 in the book's order.
        list.getChildAt(0).performClick()
        assertTrue(lostRoutes().last().contains("book_chapter_pos=${titles.size - 1}"))
    }

    @Test
    fun redirectOnlyLaunchGoesOnToTheReader() {
        // redirect_only sends the page straight on to the reader and then finishes it. The second
        // launch uses id 1, which the server does not know, so it ends in the failure toast and
        // still finishes.
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java)
            .putExtra("book_id", 1001L).putExtra("redirect_only", true)
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        waitUntil { activity.isFinishing }
        assertTrue(lostRoutes().last().contains("/reader/detail") && lostRoutes().last().contains("book_id=1001"))

        val missing = Robolectric.buildActivity(BookDetailActivity::class.java, Intent(intent).putExtra("book_id", 1L)).setup().get()
        waitUntil { missing.isFinishing }
        assertEquals("获取书籍信息失败", ShadowToast.getTextOfLatestToast())
    }
}

/**
 * Opens books straight by id, with no bookstore step, so no reading preference is put.
 */
@RunWith(RobolectricTestRunner::class)
class BookDetailContentTest {

    @Before
    fun setUp() {
        startServer()
        GlobalConfig.getInstance().put(User(0, 0, null, null))
        AppConfig.setAppConfig(AppConfig())
    }

    /**
     * Waits only for the read button, which is enabled once the page has loaded.
     */
    private fun open(bookId: Long): BookDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", bookId)
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        waitUntil { activity.mTvStartReader.isEnabled }
        return activity
    }

    private fun comments(activity: BookDetailActivity): RecyclerView = activity.findViewById(R.id.rv_comment)

    @Test
    fun recommendationsAuthorBooksAndHotComments() {
        // 问道长生 by 青山客, whose other book in the data set is 山海旧事.
        val controller = Robolectric.buildActivity(BookDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("book_id", 1003L))
        // Read as the page hands its detail on, before the comments come: the label has the detail's count.
        var label = ""
        // Subscribes to the NovelDetail the page posts. TRAMPOLINE runs it at once on the posting
        // thread, so label holds the count text from that moment, before the comments arrive.
        val probe = object {
            @Subscribe(thread = EventThread.TRAMPOLINE)
            fun onViewed(detail: NovelDetail) {
                label = controller.get().findViewById<TextView>(R.id.tv_comment_num).text.toString()
            }
        }
        RxBus.get().register(probe)
        val activity = controller.setup().get()
        waitUntil { activity.mTvStartReader.isEnabled }
        RxBus.get().unregister(probe)
        // 3 is the comment count in book 1003's detail.
        assertEquals("查看更多(3)", label)
        val recommend = activity.findViewById<RecyclerView>(R.id.rv_recommend)
        waitUntil { (recommend.adapter?.itemCount ?: 0) > 0 && (comments(activity).adapter?.itemCount ?: 0) > 0 }
        layOut(activity.window.decorView)
        val first = texts(recommend, R.id.tv_name)
        activity.findViewById<View>(R.id.ll_content_refresh).performClick()
        // The refresh icon starts spinning as soon as it is tapped. The names then have to change
        // once a new batch arrives, and the wait lays out again on each try because new rows exist
        // only after layout.
        assertTrue(activity.findViewById<View>(R.id.iv_content_refresh).animation != null)
        waitUntil { layOut(activity.window.decorView); texts(recommend, R.id.tv_name) != first }
        assertTrue(activity.findViewById<View>(R.id.layout_book_detail_author).isShown)
        assertEquals(listOf("青山客的作品", "山海旧事"), texts(activity.findViewById(R.id.rv_book_detail_author_comment), R.id.tv_name))

        // At most three comments show on the page; the rest sit behind the row that routes to the
        // comment list.
        assertTrue(comments(activity).adapter!!.itemCount <= 3)
        assertTrue(activity.findViewById<TextView>(R.id.tv_comment_num).text.startsWith("查看更多("))
        activity.findViewById<View>(R.id.ll_all_comment).performClick()
        assertTrue(lostRoutes().last().contains("/comment/list"))
    }

    @Test
    fun signedInReaderLikesDeletesAndReviews() {
        // Signed out, writing a review asks for the login.
        val signedOut = open(1001)
        signedOut.findViewById<View>(R.id.tv_go_comment).performClick()
        assertTrue(lostRoutes().last().contains("/user/login"))

        GlobalConfig.getInstance().put(User(1, 100001, "书虫小林", null))
        val activity = open(1001)
        // Book 1001 has three comments on the server.
        waitUntil { (comments(activity).adapter?.itemCount ?: 0) == 3 }
        layOut(activity.window.decorView)
        val likes = allViews(comments(activity)).filter { it.id == R.id.tv_comment_like }.map { it as TextView }
        val before = likes[1].text.toString()
        likes[1].performClick()
        // The like count changes once the server answers; the rows are looked up again after
        // layout, as they may have been rebound.
        waitUntil { layOut(activity.window.decorView); (allViews(comments(activity)).filter { it.id == R.id.tv_comment_like }[1] as TextView).text.toString() != before }

        // The reader's own comment (the first, most liked) can be deleted; the page reloads.
        val delete = allViews(comments(activity)).filter { it.id == R.id.tv_comment_delete && it.isShown }
        // Exactly one delete control is visible.
        assertEquals(1, delete.size)
        delete.single().performClick()
        waitUntil { comments(activity).adapter!!.itemCount == 2 }

        // With the review gone, a new one can be written.
        waitUntil { activity.findViewById<TextView>(R.id.tv_comment_num).text == "查看更多(2)" }
        activity.findViewById<View>(R.id.tv_go_comment).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The mark and the text are set directly on the review dialog's views before submitting;
        // afterwards the count goes back up to 3.
        dialog.findViewById<Star>(R.id.star_review).setMark(4F)
        dialog.findViewById<TextView>(R.id.et_review_content).text = "好看"
        dialog.findViewById<View>(R.id.tv_review_submit).performClick()
        waitUntil { !dialog.isShowing }
        waitUntil { activity.findViewById<TextView>(R.id.tv_comment_num).text == "查看更多(3)" }
    }

    @Test
    fun loginReloadsThePage() {
        val activity = open(1001)
        // The user is put before the login event, so that the reload fetches the page as signed
        // in.
        GlobalConfig.getInstance().put(User(1, 100001, "书虫小林", null))
        com.hwangjr.rxbus.RxBus.get().post("login", "login")
        // The reloaded page knows the reader's own review, so another can't be written.
        waitUntil {
            // The tap repeats inside the wait, since the toast only comes once the reloaded page
            // knows about the review.
            activity.findViewById<View>(R.id.tv_go_comment).performClick()
            ShadowToast.getTextOfLatestToast() == "你已经评价过这本书了"
        }
    }
}

