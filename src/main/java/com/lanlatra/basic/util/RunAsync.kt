package com.lanlatra.basic.util

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import org.jetbrains.anko.AnkoAsyncContext
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val executor = Executors.newSingleThreadExecutor { Thread(it, "run-async").apply { isDaemon = true } }

/**
 * Runs the task on a background thread, one task after another. Its uiThread calls get the
 * fragment while it is added and has its view, and null once it is gone. A task that fails throws
 * its error on the main thread.
 */
fun <T : Fragment> runAsync(fragment: T, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(fragment) { it.isAdded && it.view != null }
    return executor.submit(Callable {
        try {
            context.task()
        } catch (e: Throwable) {
            Handler(Looper.getMainLooper()).post { throw e }
        }
        Unit
    })
}
