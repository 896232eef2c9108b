package com.lanlatra.bookrecord

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.lanlatra.novel.sharebean.NovelDetail

/**
 * The browse history, kept in SQLite: each book whose detail page is shown (the detail page posts
 * it on RxBus), one row a book, newest view first. Delete listeners get the local ids of the
 * records that a delete took away.
 */
object BookRecordManager {

    private lateinit var helper: SQLiteOpenHelper
    private val deleteListeners = LinkedHashSet<(Set<String>) -> Unit>()
    private var registered = false

    fun init(context: Context) {
        helper = object : SQLiteOpenHelper(context, "book_record.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE records (id TEXT PRIMARY KEY, title TEXT, author TEXT, cover TEXT, time INTEGER)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        deleteListeners.clear()
        // The bus outlives an Application, so the manager registers with it once.
        if (!registered) {
            RxBus.get().register(this)
            registered = true
        }
    }

    /** Records the book whose detail page is shown; a book viewed again moves to the top. */
    @Subscribe
    fun onBookViewed(detail: NovelDetail) {
        helper.writableDatabase.insertWithOnConflict("records", null, ContentValues().apply {
            put("id", detail.idStr)
            put("title", detail.title)
            put("author", detail.author)
            put("cover", detail.cover)
            put("time", System.currentTimeMillis())
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The history, newest view first. */
    fun getRecords(): List<BookRecord> =
        helper.readableDatabase.query(
            "records", arrayOf("id", "title", "author", "cover", "time"), null, null, null, null,
            "time DESC, rowid DESC"
        ).use { c ->
            List(c.count) {
                c.moveToNext()
                BookRecord(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getLong(4))
            }
        }

    /**
     * Deletes the records kept under the local ids, and those of the books with the server ids,
     * then tells the delete listeners the local ids of the records that were there.
     */
    fun deleteRecords(localIds: Array<String>, remoteIds: Array<Long>) {
        val db = helper.writableDatabase
        val deleted = (localIds.asList() + remoteIds.map { it.toString() })
            .filterTo(LinkedHashSet()) { db.delete("records", "id = ?", arrayOf(it)) > 0 }
        if (deleted.isNotEmpty()) {
            deleteListeners.toList().forEach { it(deleted) }
        }
    }

    fun addDeleteListener(listener: (Set<String>) -> Unit) {
        deleteListeners.add(listener)
    }

    fun removeDeleteListener(listener: (Set<String>) -> Unit) {
        deleteListeners.remove(listener)
    }
}
