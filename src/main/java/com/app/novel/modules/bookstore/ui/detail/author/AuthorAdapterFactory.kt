/*
 * A RecyclerView adapter with two view types over a mixed list. SimpleNovelBean entries become
 * book cells with a cover, a name and a detail tap. Any other entry becomes a header row whose
 * text formats that entry into a string resource.
 */
package com.app.novel.modules.bookstore.ui.detail.author

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.adapter.bindBookDetailClick
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

/**
 * The author section of a detail page: the author's name (view type 1, a whole row) and the
 * author's books (view type 0, two a row).
 */
object AuthorAdapterFactory {

    fun create(context: Context) = AuthorAdapter(context)

    class AuthorAdapter(private val context: Context) : RecyclerView.Adapter<ItemViewHolder>() {

        private var items: List<Any> = emptyList()

        // Keeps the caller's list itself, not a copy, and rebinds every row.
        fun setData(items: MutableList<Any>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        // Any entry that isn't a SimpleNovelBean counts as the header, such as a leading author
        // name string.
        override fun getItemViewType(position: Int) = if (items[position] is SimpleNovelBean) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
            LayoutInflater.from(context)
                .inflate(if (viewType == 1) R.layout.item_book_author_header else R.layout.item_book_grid, parent, false)
        )

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            if (item is SimpleNovelBean) {
                holder.setImage(R.id.iv_cover, item.cover) { ImageLoadUtils.cover(this, context) }
                holder.setText(R.id.tv_name, item.name)
                bindBookDetailClick(holder, item)
            } else {
                // The header entry is passed as the format argument, so an entry that isn't a
                // string shows through its toString.
                holder.setText(R.id.tv_name, context.getString(R.string.book_author_books, item))
            }
        }
    }
}
