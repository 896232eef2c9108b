package app.services

import android.app.Activity
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import java.io.File

/**
 * Downloads books' chapters from the server into the app's files (books/<book id>/<chapter
 * id>.txt), one book at a time, in the order asked, and tells its listeners how each goes.
 */
class DownloadService(private val filesDir: File) {

    interface DownloadListener {
        fun onDownloadProgress(bookDownload: BookDownload, currentChapterBean: BookChapterBean, current: Int, total: Int, flag: Boolean)

        fun onDownloadFinished(bookDownload: BookDownload)

        /** A download was queued, started, or stopped by a failed chapter. */
        fun onDownloadChanged()
    }

    /**
     * A queued book, with what to run once all its chapters are stored.
     */
    private class Task(val book: CollBookBean, val onFinished: () -> Unit)

    private val listeners = ArrayList<DownloadListener>()
    private val queue = ArrayList<Task>()
    /**
     * Null between books; set only once the book's chapter list has arrived.
     */
    private var current: BookDownload? = null

    fun addDownloadListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    fun removeDownloadListener(listener: DownloadListener) {
        listeners.remove(listener)
    }

    /** The download under way, if any. */
    fun getCurrentDownload(): BookDownload? = current

    /** The queued or running download of a book, if any. */
    fun findDownloadTask(bookId: String): Any? =
        current?.takeIf { it.bookId == bookId } ?: queue.firstOrNull { it.book.bookId == bookId }

    /** Queues the book's download; onFinished runs once all its chapters are stored. */
    fun download(silent: Boolean, activity: Activity, book: CollBookBean, onFinished: () -> Unit) {
        // A book already queued or running is not queued again; this call's onFinished is dropped.
        if (findDownloadTask(book.bookId) != null) return
        queue.add(Task(book, onFinished))
        // Listeners are called on a copy, so one may remove itself while being notified.
        listeners.toList().forEach { it.onDownloadChanged() }
        // Starts only when idle; otherwise the running chain reaches this task through next().
        if (current == null) next()
    }

    fun chapterFile(bookId: String, chapterId: Long) = File(filesDir, "books/$bookId/$chapterId.txt")

    private fun next() {
        // An empty queue ends the chain.
        val task = queue.removeFirstOrNull() ?: return
        // The book id must parse as a Long, or toLong() throws NumberFormatException.
        ApiClient.api.detail(task.book.bookId.toLong(), "download", null).enqueue({ detail ->
            val chapters = detail.chapters.orEmpty()
            val download = BookDownload(task.book.bookId, chapters.size)
            current = download
            listeners.toList().forEach { it.onDownloadChanged() }
            downloadChapter(task, download, chapters)
        }, { next() })
    }

    private fun downloadChapter(task: Task, download: BookDownload, chapters: List<BookChapterBean>) {
        // Done once progress reaches the chapter count; a book with no chapters finishes at once.
        if (download.progress >= chapters.size) {
            current = null
            task.onFinished()
            listeners.toList().forEach { it.onDownloadFinished(download) }
            next()
            return
        }
        // progress is the index of the next chapter: with 10 chapters and progress 3, the 4th is
        // fetched.
        val chapter = chapters[download.progress]
        ApiClient.api.chapter(download.bookId, chapter.id).enqueue({ chapterText ->
            chapterFile(download.bookId, chapter.id).apply { parentFile?.mkdirs() }
                .writeText(chapterText.title + "\n" + chapterText.text)
            // current is the 0-based index of the chapter just stored, taken before the increment:
            // the first chapter reports 0 of the total.
            listeners.toList().forEach { it.onDownloadProgress(download, chapter, download.progress, chapters.size, true) }
            download.progress = download.progress + 1
            // Chapters load one request at a time, each started from the previous one's answer.
            downloadChapter(task, download, chapters)
        }, {
            // A failed chapter stops this book without calling onFinished. The files already
            // written stay, and the next queued book starts.
            current = null
            listeners.toList().forEach { it.onDownloadChanged() }
            next()
        })
    }
}
