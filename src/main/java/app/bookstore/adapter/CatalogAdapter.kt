package app.bookstore.adapter

import androidx.recyclerview.widget.RecyclerView
import app.core.base.adapter.BaseAdapter
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.reader.BookChapterBean

/**
 * A book's chapters, in order or reversed; a tap reports the row's position. While the list is
 * fast scrolled, the rows are dimmed so that the scroller's position shows.
 */
class CatalogAdapter(private val onChapterClick: (Int, RecyclerView.Adapter<*>) -> Unit) : BaseAdapter<BookChapterBean>() {

    private var fastScrolling = false

    override fun getItemLayoutId(viewType: Int) = R.layout.item_book_catalog

    override fun convert(holder: ItemViewHolder, position: Int, item: BookChapterBean) {
        holder.setText(R.id.tv_title, item.title)
        // Applied on every bind, which is why setFastScrolling rebinds every row.
        holder.itemView.alpha = if (fastScrolling) 0.5F else 1F
        // Read at click time, so after reverse() the position counts in the reversed order.
        holder.setItemClickListener { onChapterClick(holder.adapterPosition, this) }
    }

    /**
     * Replaces the items with a reversed copy and rebinds all rows.
     */
    fun reverse() = setData(items.reversed())

    fun setFastScrolling(fastScrolling: Boolean) {
        this.fastScrolling = fastScrolling
        notifyDataSetChanged()
    }
}
