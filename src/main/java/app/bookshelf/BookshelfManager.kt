package app.bookshelf

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lanlatra.novel.api.ApiClient
import com.lanlatra.novel.api.enqueue
import com.lanlatra.novel.sharebean.reader.CollBookBean
import java.io.File

/**
 * The books on the shelf, kept in SQLite, newest first; listeners get the whole shelf after each
 * change. A sync asks the server for each book's chapters, and marks the books that have new ones.
 */
object BookshelfManager {

    /**
     * Ten minutes: 10 * 60 * 1000 = 600,000 ms.
     */
    private const val SYNC_INTERVAL = 10 * 60 * 1000L

    private lateinit var helper: SQLiteOpenHelper
    private lateinit var downloads: File
    private val listeners = ArrayList<(List<CollBookBean>) -> Unit>()
    private var lastSync = 0L

    fun init(context: Context) {
        helper = object : SQLiteOpenHelper(context, "bookshelf.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE books (id TEXT PRIMARY KEY, title TEXT, author TEXT, cover TEXT, " +
                        "score REAL, chapters INTEGER, chapter_index INTEGER, serial_update INTEGER, added INTEGER)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        downloads = File(context.filesDir, "books")
        // Calling init again drops every listener and lifts the sync throttle.
        listeners.clear()
        lastSync = 0
    }

    /** The shelf; a book's url is where its downloaded chapters are, if any. */
    fun books(): List<CollBookBean> =
        helper.readableDatabase.query("books", null, null, null, null, null, "added DESC").use { c ->
            List(c.count) {
                // The cursor starts before the first row, so each item moves first, then reads.
                c.moveToNext()
                // Downloaded chapters sit in files/books/<id>; the url is null when that folder is
                // absent.
                val dir = File(downloads, c.getString(0))
                CollBookBean(
                    c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getFloat(4), c.getInt(5),
                    if (c.isNull(6)) null else c.getInt(6), c.getInt(7) == 1, if (dir.exists()) dir.path else null
                )
            }
        }

    fun isInBookshelf(id: String): Boolean =
        helper.readableDatabase.query("books", arrayOf("id"), "id = ?", arrayOf(id), null, null, null).use { it.count > 0 }

    fun addBook(book: CollBookBean) {
        helper.writableDatabase.insertWithOnConflict("books", null, ContentValues().apply {
            put("id", book.bookId)
            put("title", book.title)
            put("author", book.author)
            put("cover", book.cover)
            put("score", book.score)
            put("chapters", book.chapterCount)
            put("chapter_index", book.chapterIndex)
            put("serial_update", 0)
            put("added", System.currentTimeMillis())
        }, SQLiteDatabase.CONFLICT_REPLACE)
        notifyChanged()
    }

    fun removeBook(id: String) = deleteBooks(arrayOf(id), emptyArray())

    /** Takes the books off the shelf, and deletes the downloaded chapters at the urls given. */
    fun deleteBooks(ids: Array<String>, urls: Array<String>) {
        // Ids not on the shelf delete nothing; listeners are told once either way.
        ids.forEach { helper.writableDatabase.delete("books", "id = ?", arrayOf(it)) }
        urls.forEach { File(it).deleteRecursively() }
        notifyChanged()
    }

    /**
     * Asks the server for the shelf's books unless a sync ran in the last ten minutes and force is
     * not set, then tells the listeners and runs onDone.
     */
    fun sync(force: Boolean, onDone: (() -> Unit)? = null) {
        val books = books()
        // An empty shelf returns without touching lastSync; listeners and onDone still run.
        if ((!force && System.currentTimeMillis() - lastSync < SYNC_INTERVAL) || books.isEmpty()) {
            notifyChanged()
            onDone?.invoke()
            return
        }
        // Set before any reply, so a sync still in flight already counts against the interval.
        lastSync = System.currentTimeMillis()
        // Counts down on success and failure alike; finishSync runs once, after the last reply.
        var pending = books.size
        books.forEach { book ->
            ApiClient.api.detail(book.bookId.toLong(), "bookshelf", null).enqueue({ detail ->
                val count = detail.chapters?.size ?: 0
                // The stored count only grows; a list shorter than or equal to it leaves the row
                // and flag alone.
                if (count > book.chapterCount) {
                    helper.writableDatabase.update("books", ContentValues().apply {
                        put("chapters", count)
                        put("serial_update", 1)
                    }, "id = ?", arrayOf(book.bookId))
                }
                if (--pending == 0) finishSync(onDone)
            }, { if (--pending == 0) finishSync(onDone) })
        }
    }

    private fun finishSync(onDone: (() -> Unit)?) {
        notifyChanged()
        onDone?.invoke()
    }

    /** With notifyNow, the listener gets the shelf at once too. */
    fun addBookshelfListener(listener: (List<CollBookBean>) -> Unit, notifyNow: Boolean) {
        listeners.add(listener)
        if (notifyNow) listener(books())
    }

    fun removeBookshelfListener(listener: (List<CollBookBean>) -> Unit) {
        listeners.remove(listener)
    }

    private fun notifyChanged() {
        val books = books()
        // Iterates a copy, so a listener may remove itself while being told.
        listeners.toList().forEach { it(books) }
    }
}
