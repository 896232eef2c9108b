package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.agreement.UserAgreementDialog
import app.bookstore.BookshelfTabFragment
import app.bookstore.BookstoreClassifyFragment
import app.bookstore.BookstoreFragment
import app.bookstore.MeFragment
import app.bookstore.PopularizeFragment
import app.reader.floatview.LastReadFloat
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.ext.setLightStatusBar
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.basic.global.addGlobalListener
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import com.lanlatra.basic.util.BackPressHandler
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.ReaderInfo

/** The main screen: a tab's page above the bottom bar, one page a tab. */
class MainActivity : FragmentActivity() {

    /** Each tab's view in the bottom bar, and the page it shows. */
    private val tabs = listOf(
        R.id.tab_bookshelf to { BookshelfTabFragment() },
        R.id.tab_bookstore to { BookstoreFragment() },
        R.id.tab_classify to { BookstoreClassifyFragment() },
        R.id.tab_invite to { PopularizeFragment() },
        R.id.tab_me to { MeFragment() },
    )

    /**
     * -1 until the first tab is shown, so there is no page to hide then.
     */
    private var currentTab = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A tab's index is also its page's fragment tag, which tabFragment looks up.
        tabs.forEachIndexed { index, (tabId, _) ->
            findViewById<View>(tabId).setOnClickListener { showTab(index) }
        }
        showTab(BOOKSHELF_TAB)
        // The last-read float goes over the content frame only once the agreement check calls
        // back.
        UserAgreementDialog.checkAndShow(this) { LastReadFloat.attachFloatView(contentFrame()) }
        // A sign-in or sign-out updates the me tab's unread count.
        addGlobalListener(User::class.java, object : GlobalConfig.Listener<User> {
            override fun onChanged(data: User) = refreshUnreadCount()
        })
    }

    /** Hands the me tab the signed-in user's unread message count from the server, 0 when signed out. */
    private fun refreshUnreadCount() {
        val user = User.getInstance()
        // Signed out: clear the count without asking the server.
        if (user == null) {
            (tabFragment(ME_TAB) as? MeFragment)?.setUnreadCount(0)
            return
        }
        // A failed request leaves the count as it was.
        ApiClient.api.unreadCount(user.userId).enqueue({ (tabFragment(ME_TAB) as? MeFragment)?.setUnreadCount(it.count) }, {})
    }

    /** Shows a tab's page; choosing the tab that shows tells its page instead. */
    private fun showTab(index: Int) {
        if (index == currentTab) {
            (tabFragment(index) as? BookstoreFragment)?.onUserVisible()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The current page was added when it was first shown, so it is there to hide.
        if (currentTab >= 0) transaction.hide(tabFragment(currentTab)!!)
        val fragment = tabFragment(index)
        if (fragment == null) {
            transaction.add(R.id.fl_fragment, tabs[index].second(), index.toString())
        } else {
            transaction.show(fragment)
        }
        // commitNow makes the new page findable by tag for the lookups below and for
        // openCategory's cast.
        transaction.commitNow()
        tabs.forEachIndexed { i, (tabId, _) -> findViewById<View>(tabId).isSelected = i == index }
        // Light status bar icons over a page drawn dark, dark ones otherwise.
        (tabFragment(index) as? BaseFragment)?.let { setLightStatusBar(window, !it.isDarkSkin()) }
        currentTab = index
        // The me tab asks for a fresh unread count each time it is shown.
        if (index == ME_TAB) refreshUnreadCount()
    }

    private fun tabFragment(index: Int): Fragment? = supportFragmentManager.findFragmentByTag(index.toString())

    /** Shows the classify tab at a gender's page with a ranking menu selected. */
    fun openCategory(gender: Int, key: String) {
        // showTab commits now, so the classify page exists for the cast below.
        showTab(CLASSIFY_TAB)
        (tabFragment(CLASSIFY_TAB) as BookstoreClassifyFragment).selectPage(gender, key)
    }

    fun toBookstore() = showTab(BOOKSTORE_TAB)

    fun toInvite() = showTab(INVITE_TAB)

    fun showInvite() = toInvite()

    /** The frame over the whole screen, which holds the bottom bar. */
    fun contentFrame(): ViewGroup = findViewById(R.id.fl_content)

    /** Shows today's reading time, as the reader last published it. */
    fun refreshReadTime() {
        val info = GlobalConfig.getInstance().get(ReaderInfo::class.java)
        // A reading record from another day counts as no reading today.
        val time = TimeUtils.formatReadTime(if (info != null && info.day == TimeUtils.getTodayStart()) info.readTime else 0)
        findViewById<TextView?>(R.id.tv_today_read_time)?.text = getString(R.string.today_read_time, time[0], time[1])
    }

    override fun onBackPressed() {
        val page = tabFragment(currentTab) as? BackPressHandler
        // A page that handled back, or one that does not allow it, keeps the activity from going
        // back.
        if (page != null && (page.onBackPressed() || !page.isBackNavigable())) return
        super.onBackPressed()
    }

    companion object {
        private const val BOOKSHELF_TAB = 0
        private const val BOOKSTORE_TAB = 1
        private const val CLASSIFY_TAB = 2
        private const val INVITE_TAB = 3
        private const val ME_TAB = 4
    }
}
