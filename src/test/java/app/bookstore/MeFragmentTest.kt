/*
 * Robolectric tests for the Me tab. openMe() launches MainActivity, switches to the tab and
 * returns the single MeFragment, and the tests then read its texts and tap its entries.
 * GlobalConfig is written during a test to change the signed-in user, and the fragment's views
 * follow without a relaunch. The reading preference stored in setUp decides the starting
 * preference label. Routes are checked through the last lostRoutes() entry, and started screens
 * through the shadow activity.
 */
package app.bookstore

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.reader.floatview.SkinFadeIconView
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.novel.R
import com.lanlatra.novel.findAll
import com.lanlatra.novel.lostRoutes
import com.lanlatra.novel.modules.index.ui.HistoryActivity
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.openTab
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.startServer
import com.lanlatra.novel.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import skin.android.core.SkinManager

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    @Before
    fun setUp() {
        startServer()
        GlobalConfig.getInstance().put(ReadingPref(2))
    }

    private fun openMe(): Pair<MainActivity, MeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openTab(activity, R.id.tab_me)
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
    }

    private fun text(fragment: MeFragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun userAreaFollowsTheSignedInUser() {
        val (_, me) = openMe()
        // With no user stored, the header asks the reader to sign in, and tapping it routes to
        // /user/login.
        assertEquals("请登录", text(me, R.id.tv_nickname))
        assertEquals("登录查看更多有趣的内容", text(me, R.id.tv_user_id))
        me.requireView().findViewById<View>(R.id.view_userinfo).performClick()
        assertTrue(lostRoutes().last().contains("/user/login"))

        // Storing a user updates the header at once. The id line shows ID: followed by the first
        // constructor value, 1, and the name line shows the nickname.
        GlobalConfig.getInstance().put(User(1, 100001, "书虫小林", null))
        assertEquals("ID:1", text(me, R.id.tv_user_id))
        assertEquals("书虫小林", text(me, R.id.tv_nickname))
        me.requireView().findViewById<View>(R.id.view_userinfo).performClick()
        assertTrue(lostRoutes().last().contains("/user/info"))
        // The unread badge shows the server's count for the user.
        waitUntil { text(me, R.id.tv_notify_num) == "3" && me.requireView().findViewById<View>(R.id.tv_notify_num).isShown }
        // Counts over 99 show as 99+, so 120 reads 99+. A count of 0 hides the badge.
        me.setUnreadCount(120)
        assertEquals("99+", text(me, R.id.tv_notify_num))
        me.setUnreadCount(0)
        assertFalse(me.requireView().findViewById<View>(R.id.tv_notify_num).isShown)
    }

    @Test
    fun nightModeSwitchesTheSkinAndRepaintsBoundViews() {
        val (activity, me) = openMe()
        // The bookstore tab is opened first so its indicator exists and its first icon can be kept
        // for comparison after the skin change.
        openTab(activity, R.id.tab_bookstore)
        val bookstore = activity.supportFragmentManager.fragments.filterIsInstance<BookstoreFragment>().single()
        val icon = findAll<SkinFadeIconView>(bookstore.indicator).first()
        openTab(activity, R.id.tab_me)
        val night = me.requireView().findViewById<View>(R.id.tv_night_mode)
        assertFalse(night.isSelected)
        // A tap switches SkinManager to night and marks the button selected. The second tap
        // further down goes back to light.
        night.performClick()
        assertEquals("night", SkinManager.currentSkinName())
        assertTrue(night.isSelected)
        // The bookstore's indicator was rebuilt for the night skin.
        assertNotSame(icon, findAll<SkinFadeIconView>(bookstore.indicator).first())
        // The skin is remembered for the next start.
        SkinManager.init(activity)
        assertEquals("night", SkinManager.currentSkinName())
        night.performClick()
        assertEquals("light", SkinManager.currentSkinName())
    }

    @Test
    fun readingPreferenceAndEntriesRoute() {
        val (activity, me) = openMe()
        assertEquals("女生", text(me, R.id.tv_read_pref_text))
        // Preference 2 from setUp shows 女生. A result for request code 100 carrying gender 1
        // changes it to 男生.
        me.onActivityResult(100, Activity.RESULT_OK, Intent().putExtra("gender", 1))
        assertEquals("男生", text(me, R.id.tv_read_pref_text))

        me.requireView().findViewById<View>(R.id.tv_history).performClick()
        // History opens HistoryActivity directly. About routes to the web browser with about.html
        // and official in its route. My comments routes to login, since this test stores no user.
        assertEquals(HistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        me.requireView().findViewById<View>(R.id.tv_about).performClick()
        assertTrue(lostRoutes().last().contains("/webbrowser/main") && lostRoutes().last().contains("about.html") && lostRoutes().last().contains("official"))
        me.requireView().findViewById<View>(R.id.tv_my_comment).performClick()
        assertTrue(lostRoutes().last().contains("/user/login"))
    }
}
