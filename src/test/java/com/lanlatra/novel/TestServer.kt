package com.lanlatra.novel

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.NovelServer
import java.net.URI

/** Starts the server stand-in at the base_url setting's port, with its data set as shipped. */
fun startServer(): NovelServer {
    val baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url)
    return NovelServer.start(URI(baseUrl).port).apply { reset() }
}

/** Runs the main thread's tasks until the condition holds, as the server's answers arrive. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
