package app.bookshelf

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * The books on the shelf, kept in SQLite, newest first; listeners get the whole shelf after each
 * change.
 */
object BookshelfManager {

    private lateinit var helper: SQLiteOpenHelper
    private val listeners = ArrayList<(List<CollBookBean>) -> Unit>()

    fun init(context: Context) {
        helper = object : SQLiteOpenHelper(context, "bookshelf.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE books (id TEXT PRIMARY KEY, title TEXT, author TEXT, cover TEXT, " +
                        "score REAL, chapters INTEGER, added INTEGER)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        listeners.clear()
    }

    fun books(): List<CollBookBean> =
        helper.readableDatabase.query("books", null, null, null, null, null, "added DESC").use { c ->
            List(c.count) {
                c.moveToNext()
                CollBookBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getFloat(4), c.getInt(5))
            }
        }

    fun isInBookshelf(id: String): Boolean =
        helper.readableDatabase.query("books", arrayOf("id"), "id = ?", arrayOf(id), null, null, null).use { it.count > 0 }

    fun addBook(book: CollBookBean) {
        helper.writableDatabase.insertWithOnConflict("books", null, ContentValues().apply {
            put("id", book.id)
            put("title", book.title)
            put("author", book.author)
            put("cover", book.cover)
            put("score", book.score)
            put("chapters", book.chaptersCount)
            put("added", System.currentTimeMillis())
        }, SQLiteDatabase.CONFLICT_REPLACE)
        notifyChanged()
    }

    fun removeBook(id: String) {
        helper.writableDatabase.delete("books", "id = ?", arrayOf(id))
        notifyChanged()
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
        listeners.toList().forEach { it(books) }
    }
}
