package com.lanlatra.novel

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NovelServer
import java.net.URI

/** Starts the server stand-in at the base_url setting's port, with its data set as shipped. */
fun startServer(): NovelServer {
    val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url)
    // reset gives each test the shipped data, even after an earlier test changed it. The port
    // comes from base_url, so the app reaches this server.
    return NovelServer.start(URI(baseUrl).port).apply { reset() }
}

/** Runs the main thread's tasks until the condition holds, as the server's answers arrive. */
fun waitUntil(condition: () -> Boolean) {
    // Gives up after ten seconds.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Posted callbacks run before each check, so answers delivered to the main thread are
        // seen.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // Gives the server's threads time to answer between checks.
        Thread.sleep(10)
    }
}

/** Lays the view out at the given size, so that lists bind their rows. */
fun layOut(view: android.view.View, height: Int = 20000) {
    view.measure(
        android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY)
    )
    view.layout(0, 0, 1080, height)
}

/** The views of type T under root, in drawing order. */
inline fun <reified T : android.view.View> findAll(root: android.view.View): List<T> =
    allViews(root).filterIsInstance<T>()

/**
 * Depth first, each parent before its children.
 */
fun allViews(view: android.view.View): List<android.view.View> =
    listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

/** The texts of the text views with this id under root, in order. */
fun texts(root: android.view.View, id: Int): List<String> =
    findAll<android.widget.TextView>(root).filter { it.id == id }.map { it.text.toString() }

/** The messages that the router logged for paths that this app has no screen for. */
fun lostRoutes(): List<String> = org.robolectric.shadows.ShadowLog.getLogsForTag("ARouter").map { it.msg }

/** Taps a tab of the main screen, and lays the screen out so that its page shows. */
fun openTab(activity: android.app.Activity, tabId: Int) {
    activity.findViewById<android.view.View>(tabId).performClick()
    layOut(activity.window.decorView, 1920)
    shadowOf(Looper.getMainLooper()).idle()
}
