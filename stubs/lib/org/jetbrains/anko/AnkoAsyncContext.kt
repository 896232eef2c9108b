/*
 * Stand-in for Anko's async context (org.jetbrains.anko), which no package registry serves. A task
 * that runs in the background holds its receiver weakly, and uiThread goes back to the main
 * thread with it, or with null once it is gone.
 */
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/** The receiver of a background task; isAlive tells whether it is still there to be updated. */
class AnkoAsyncContext<T>(receiver: T, private val isAlive: (T) -> Boolean = { true }) {

    private val weakRef = WeakReference(receiver)

    /** The receiver, or null if it was collected or is no longer alive. */
    fun receiver(): T? = weakRef.get()?.takeIf(isAlive)
}

/** Runs f on the main thread with the receiver, or with null if it is gone by then. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T?) -> Unit) {
    // Anko skips f when the receiver is gone; this stub runs f with null instead.
    val main = Looper.getMainLooper()
    if (Looper.myLooper() == main) {
        f(receiver())
    } else {
        Handler(main).post { f(receiver()) }
    }
}
