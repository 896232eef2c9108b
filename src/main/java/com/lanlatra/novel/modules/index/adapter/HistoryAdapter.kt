/*
 * Binds browse-history records to rows and keeps an edit-mode selection of them by book id. Each
 * change of the selection, whether a toggle, select all or none, a new list or a delete, ends in
 * the onSelectionChanged callback. While the recycler view is on a window, the adapter listens to
 * BookRecordManager and drops deleted records' rows through setRecords, which prunes the selection
 * too.
 */
package com.lanlatra.novel.modules.index.adapter

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.core.base.adapter.BaseAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.bookrecord.BookRecord
import com.lanlatra.bookrecord.BookRecordManager
import com.lanlatra.novel.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The browse history's rows: cover, title, author and when the book was viewed. A tap opens the
 * book's detail page, or in edit mode checks or unchecks the row. onSelectionChanged runs after
 * each change of the selection. While the list is on screen, the rows of deleted records go.
 */
class HistoryAdapter(private val onSelectionChanged: HistoryAdapter.() -> Unit) : BaseAdapter<BookRecord>() {

    private var editMode = false
    /**
     * Holds book ids, not rows, so a selection survives a new list of the same records.
     */
    private val selectedIds = LinkedHashSet<String>()
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Kept as one instance, so the listener removed from BookRecordManager is the same one that
     * was added.
     */
    private val onRecordsDeleted: (Set<String>) -> Unit = { ids -> setRecords(items.filter { it.bookId !in ids }) }

    /**
     * Registers the delete listener only while the recycler view is on a window.
     */
    private val windowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = BookRecordManager.addDeleteListener(onRecordsDeleted)

        override fun onViewDetachedFromWindow(v: View) = BookRecordManager.removeDeleteListener(onRecordsDeleted)
    }

    /** Shows the records; the selection keeps those of them that were selected. */
    fun setRecords(records: List<BookRecord>) {
        // Drops ids no longer listed: selected {a, b} with records [b, c] leaves {b}.
        selectedIds.retainAll(records.map { it.bookId }.toSet())
        setData(records)
        onSelectionChanged()
    }

    fun isEditMode(): Boolean = editMode

    /** Enters or leaves edit mode, with nothing selected. */
    fun setEditMode(editMode: Boolean = true) {
        this.editMode = editMode
        // Clears the selection and redraws all rows, showing or hiding their check boxes.
        setAllSelected(false)
    }

    fun getSelectedCount(): Int = selectedIds.size

    fun getSelectedRecords(): List<BookRecord> = items.filter { it.bookId in selectedIds }

    fun deselect(record: BookRecord) {
        // Only a record that was selected redraws and reports.
        if (selectedIds.remove(record.bookId)) {
            selectionChanged(record)
        }
    }

    fun setAllSelected(selected: Boolean) {
        selectedIds.clear()
        if (selected) {
            items.mapTo(selectedIds) { it.bookId }
        }
        notifyDataSetChanged()
        onSelectionChanged()
    }

    fun selectAll() = setAllSelected(true)

    private fun toggle(record: BookRecord) {
        // remove returns false when the id was absent, and then it is added.
        if (!selectedIds.remove(record.bookId)) {
            selectedIds.add(record.bookId)
        }
        selectionChanged(record)
    }

    private fun selectionChanged(record: BookRecord) {
        // indexOf matches by equals, which BookRecord does not override, so only the listed
        // instance is found; an unlisted one redraws nothing but still reports.
        val position = items.indexOf(record)
        if (position >= 0) {
            notifyItemChanged(position)
        }
        onSelectionChanged()
    }

    override fun getItemLayoutId(viewType: Int) = R.layout.item_index_book_history

    override fun convert(holder: ItemViewHolder, position: Int, item: BookRecord) {
        holder.setImage(R.id.iv_cover, item.cover) { ImageLoadUtils.cover(this, holder.getContext()) }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_author, item.author)
        holder.setText(
            R.id.tv_time, holder.getContext().getString(R.string.history_viewed_at, timeFormat.format(Date(item.time)))
        )
        holder.findViewById<CheckBox>(R.id.cb_selected).apply {
            visibility = if (editMode) View.VISIBLE else View.GONE
            isChecked = item.bookId in selectedIds
        }
        // In edit mode a tap toggles the row; otherwise a record whose id is not a number has no
        // remote id and the tap does nothing.
        holder.setItemClickListener {
            if (editMode) {
                toggle(item)
            } else {
                item.remoteId?.let {
                    ARouter.getInstance().build("/bookstore/book_detail").withLong("book_id", it)
                        .navigation(holder.getContext())
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(windowListener)
        // An already attached view fires no attach event, so the listener is added here; a second
        // add is ignored by the manager's set.
        if (recyclerView.isAttachedToWindow) {
            BookRecordManager.addDeleteListener(onRecordsDeleted)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        BookRecordManager.removeDeleteListener(onRecordsDeleted)
    }
}
