package app.library.api

import android.content.Context
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import com.lanlatra.novel.sharebean.LastReadBook

/** The signed-in user's library on the server. */
class LibraryApi {

    /**
     * Asks the server for the signed-in user's last-read book; the callback gets it, or null when
     * the server has none or can't be reached. Returns false, without asking, when no one is
     * signed in.
     */
    fun fetchLastReadBook(context: Context, callback: (LastReadBook?) -> Unit): Boolean {
        // With no one signed in, the callback is never called.
        if (!User.isLogin()) return false
        // A failure reaches the callback as null, the same as having no last-read book.
        ApiClient.api.lastReadBook(User.getInstance().userId).enqueue(callback, { callback(null) })
        return true
    }
}
