package app.reader.floatview

import android.content.Context
import android.view.View
import app.common.service.ServiceLocator
import app.library.api.LibraryApi
import com.lanlatra.novel.sharebean.LastReadBook
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

internal object LastReadFloatStore {

  val logTag = "LastReadBookFloatView"

  /**
   * Reads storage on every access and is never cached.
   */
  val lastReadBook: LastReadBook?
    get() = readStoredLastReadBook()

  private fun readStoredLastReadBook(): LastReadBook? {
    val mmkv = MMKV.defaultMMKV()
    val lastRead =
      mmkv.decodeParcelable("last_read_book", LastReadBook::class.java)
    // Stored entries that are not available count as no book.
    return if (lastRead != null && lastRead.isAvailable()) {
      lastRead
    } else {
      null
    }
  }

  fun loadLastReadBook(
    context: Context,
    callback: (LastReadBook?) -> Unit
  ) {
    requestLastReadBook(context, callback)
  }

  // Falls back to the locally stored book when the library service is missing or declines the request.
  fun requestLastReadBook(
    context: Context,
    callback: (LastReadBook?) -> Unit
  ) {
    val libApi =
      ServiceLocator.getService(LibraryApi::class.java)
    if (libApi == null) {
      // Without the library service the stored book is used at once.
      callback.invoke(readStoredLastReadBook())
      return
    }
    val requested = libApi.fetchLastReadBook(context) {
      // A null reply from the service falls back to the stored book.
      if (it == null) {
        callback.invoke(lastReadBook)
      } else {
        callback.invoke(it)
      }
    }
    // fetchLastReadBook returns false, without sending a request, when no one is signed in; the
    // stored book is then given here, and only here.
    if (!requested) {
      callback.invoke(readStoredLastReadBook())
    }
  }


  /**
   * Set to false after the first attach and never set back to true in this object.
   */
  var enabled: Boolean = true

  /**
   * Weak so the store does not keep a removed view and its context alive.
   */
  var floatView: WeakReference<View>? = null

  var detachTask: WeakReference<Runnable>? = null
}
