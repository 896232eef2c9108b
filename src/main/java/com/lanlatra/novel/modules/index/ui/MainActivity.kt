package com.lanlatra.novel.modules.index.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.agreement.UserAgreementDialog
import app.bookstore.BookstoreClassifyFragment
import app.bookstore.BookstoreFragment
import com.lanlatra.novel.R

/** The main screen: a tab's page above the bottom bar, one page a tab. */
class MainActivity : FragmentActivity() {

    /** Each tab's view in the bottom bar, and the page it shows. */
    private val tabs = listOf(
        R.id.tab_bookstore to { BookstoreFragment() },
        R.id.tab_classify to { BookstoreClassifyFragment() },
    )

    private var currentTab = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs.forEachIndexed { index, (tabId, _) ->
            findViewById<View>(tabId).setOnClickListener { showTab(index) }
        }
        showTab(0)
        UserAgreementDialog.checkAndShow(this) {}
    }

    /** Shows a tab's page; choosing the tab that shows tells its page instead. */
    private fun showTab(index: Int) {
        if (index == currentTab) {
            (tabFragment(index) as? BookstoreFragment)?.onUserVisible()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (currentTab >= 0) transaction.hide(tabFragment(currentTab)!!)
        val fragment = tabFragment(index)
        if (fragment == null) {
            transaction.add(R.id.fl_fragment, tabs[index].second(), index.toString())
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
        tabs.forEachIndexed { i, (tabId, _) -> findViewById<View>(tabId).isSelected = i == index }
        currentTab = index
    }

    private fun tabFragment(index: Int): Fragment? = supportFragmentManager.findFragmentByTag(index.toString())

    /** Shows the classify tab at a gender's page with a ranking menu selected. */
    fun openCategory(gender: Int, key: String) {
        showTab(CLASSIFY_TAB)
        (tabFragment(CLASSIFY_TAB) as BookstoreClassifyFragment).selectPage(gender, key)
    }

    companion object {
        private const val CLASSIFY_TAB = 1
    }
}
