package app.bookstore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.app.ads.TTNativeExpressAd
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.basic.util.ViewUtils
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.reader.CollBookBean

/**
 * The books on the shelf, as a list (view mode 1) or a grid of covers (view mode 2), after the ad
 * view as a header row when there is one. A tap on a book opens it in the reader; in edit mode it
 * selects or deselects the book instead. onSelectionChanged hears of every change of the
 * selection, with the selected books. A tap on the ad row's close button removes the row and calls
 * onAdClosed.
 */
class BookshelfAdapter(
    private val onAdClosed: () -> Unit,
    private val onSelectionChanged: (BookshelfAdapter, MutableList<CollBookBean>) -> Unit
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Every book on the shelf, in display order; row positions are offset by headerCount().
     */
    private val books = ArrayList<CollBookBean>()
    /**
     * Holds objects taken from books, so contains() in onBindViewHolder matches the shown objects.
     */
    private val selection = ArrayList<CollBookBean>()
    private var editing = false
    private var mode = MODE_LIST
    private var adView: View? = null
    private var expressAd: TTNativeExpressAd? = null

    val isEditMode: Boolean get() = editing

    /** 1 for the list, 2 for the grid. */
    val viewMode: Int get() = mode

    /** The number of books, the ad row left out. */
    fun totalCount(): Int = books.size

    /** The selected books, in the order they were selected. This is the selection itself: clearing it deselects them. */
    fun selected(): MutableList<CollBookBean> = selection

    /** Shows these books; the selected books that are still among them stay selected. */
    fun setBooks(list: List<CollBookBean>) {
        books.clear()
        books.addAll(list)
        // Matches by bookId and keeps the new list's object for each, in the old selection order.
        val kept = selection.mapNotNull { old -> books.firstOrNull { it.bookId == old.bookId } }
        // The listener hears only when a selected book left the list; e.g. 3 selected, 2 still
        // present, so 2 kept and a change is sent.
        val changed = kept.size != selection.size
        selection.clear()
        selection.addAll(kept)
        notifyDataSetChanged()
        if (changed) dispatchSelection()
    }

    /** Entering or leaving edit mode starts with nothing selected. */
    fun setEditMode(editMode: Boolean) {
        // A repeated call returns here, so it does not clear the selection.
        if (editing == editMode) return
        editing = editMode
        // With nothing selected before, clearing changes nothing, so no one is told.
        val hadSelection = selection.isNotEmpty()
        selection.clear()
        notifyDataSetChanged()
        if (hadSelection) dispatchSelection()
    }

    fun selectAll() {
        selection.clear()
        selection.addAll(books)
        notifyDataSetChanged()
        dispatchSelection()
    }

    fun deselectAll() {
        selection.clear()
        notifyDataSetChanged()
        dispatchSelection()
    }

    /** 1 shows the list and 2 the grid; any other value counts as the list. */
    fun setViewMode(mode: Int) {
        // Values other than 1 and 2 become the list, so mode is only ever MODE_LIST or MODE_GRID.
        val newMode = if (mode == MODE_GRID) MODE_GRID else MODE_LIST
        if (this.mode == newMode) return
        this.mode = newMode
        notifyDataSetChanged()
    }

    /** The ad that the ad row shows, kept so that its owner can destroy it. */
    fun ad(): TTNativeExpressAd? = expressAd

    fun setAd(ad: TTNativeExpressAd?) {
        expressAd = ad
    }

    /** Shows the view as the first row; null removes the row. */
    fun setAdView(view: View?) {
        val old = adView
        // Setting the same view again changes no rows.
        if (old === view) return
        adView = view
        when {
            // A new header row shifts every book down by one position.
            old == null -> notifyItemInserted(0)
            view == null -> {
                // The old view is detached from its container so it no longer shows and can be
                // attached elsewhere.
                ViewUtils.removeFromParent(old)
                notifyItemRemoved(0)
            }
            else -> {
                ViewUtils.removeFromParent(old)
                notifyItemChanged(0)
            }
        }
    }

    /** The header row's view at position 0, or null when there is no header. */
    fun firstHeader(): View? = adView

    /**
     * 0 or 1; books[i] is shown at position i + headerCount().
     */
    private fun headerCount() = if (adView != null) 1 else 0

    private fun dispatchSelection() = onSelectionChanged(this, selection)

    override fun getItemCount(): Int = books.size + headerCount()

    /**
     * The view type is the layout id itself, which onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < headerCount() -> R.layout.item_bookshelf_ad
        mode == MODE_GRID -> R.layout.item_bookshelf_grid
        else -> R.layout.item_bookshelf_list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (holder.itemViewType == R.layout.item_bookshelf_ad) {
            bindAd(holder)
            return
        }
        // With the ad row, position 3 shows books[2]; without it, books[3].
        val book = books[position - headerCount()]
        val context = holder.getContext()
        holder.setImage(R.id.iv_cover, book.cover) { ImageLoadUtils.cover(this, context) }
        holder.setText(R.id.tv_title, book.title)
        if (holder.itemViewType == R.layout.item_bookshelf_list) {
            holder.setText(R.id.tv_author, book.author)
            val chapterIndex = book.chapterIndex
            holder.setText(
                R.id.tv_progress,
                if (chapterIndex != null) {
                    // chapterIndex counts from 0 and is shown from 1: index 0 shows as chapter 1.
                    context.getString(R.string.index_chapter_progress2, chapterIndex + 1)
                } else {
                    context.getString(R.string.unread)
                }
            )
            holder.findViewById<View>(R.id.tv_update).visibility = if (book.serialUpdate) View.VISIBLE else View.GONE
        }
        holder.findViewById<CheckBox>(R.id.cb_select).apply {
            visibility = if (editing) View.VISIBLE else View.GONE
            // Set on every bind because holders are reused; outside edit mode a box is never left
            // checked.
            isChecked = editing && selection.contains(book)
        }
        // The position is read at click time, since rows can move after binding.
        holder.setItemClickListener { onBookClick(holder) }
    }

    private fun bindAd(holder: ItemViewHolder) {
        val container = holder.findViewById<FrameLayout>(R.id.fl_ad)
        val view = adView ?: return
        // A view has only one parent, so it leaves any older holder's container before being added
        // here. When it is already in this container, nothing is redone.
        if (view.parent !== container) {
            container.removeAllViews()
            ViewUtils.removeFromParent(view)
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        holder.setOnClickListener(R.id.tv_ad_close) {
            // The row goes first, then the owner hears of it.
            setAdView(null)
            onAdClosed()
        }
    }

    private fun onBookClick(holder: ItemViewHolder) {
        val position = holder.bindingAdapterPosition
        // NO_POSITION while the row is being removed or not yet laid out.
        if (position == RecyclerView.NO_POSITION) return
        // Null for a stale position, so the tap is ignored.
        val book = books.getOrNull(position - headerCount()) ?: return
        if (editing) {
            // Toggles the book; a new selection goes to the end, keeping selection order.
            if (!selection.remove(book)) selection.add(book)
            notifyItemChanged(position)
            dispatchSelection()
        } else {
            ARouter.getInstance().build("/reader/detail")
                .withString("book_id", book.bookId)
                .withParcelable("coll_book", book)
                .navigation(holder.getContext())
        }
    }

    private companion object {
        const val MODE_LIST = 1
        const val MODE_GRID = 2
    }
}
