/*
 * Builds a plain-text message from the book's title and author and starts an ACTION_SEND intent
 * wrapped in the system chooser, titled from a string resource.
 */
package app.services

import android.app.Activity
import android.content.Intent
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.reader.CollBookBean

/** Shares a book through the apps that take text. */
class ShareService {

    fun share(activity: Activity, book: CollBookBean) {
        val text = activity.getString(R.string.share_book_text, book.title, book.author)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_book)))
    }
}
