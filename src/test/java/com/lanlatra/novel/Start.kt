package com.lanlatra.novel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatra.novel.modules.index.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The start launcher (see README): starts the server stand-in, runs MainActivity under
 * Robolectric and prints what the screen shows with each of its tabs: each visible view's class,
 * id and text, then each dialog shown over it.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        startServer()
        val activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for (tab in listOf(R.id.tab_bookshelf, R.id.tab_bookstore, R.id.tab_classify, R.id.tab_invite, R.id.tab_me)) {
            openTab(activity, tab)
            // Lets the server's answers arrive and the page show them.
            val end = System.currentTimeMillis() + 1500
            waitUntil { System.currentTimeMillis() > end }
            layOut(activity.window.decorView, 1920)
            println("== ${activity.javaClass.name}, tab ${activity.resources.getResourceEntryName(tab)}")
            print(activity.window.decorView, 0)
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("== dialog ${it.javaClass.name}")
            print(it.window!!.decorView, 0)
        }
    }

    private fun print(view: View, depth: Int) {
        // A hidden view is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // Ids from resources have a nonzero top byte, and ids from View.generateViewId have zero
        // there. runCatching covers ids that have no entry name.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
