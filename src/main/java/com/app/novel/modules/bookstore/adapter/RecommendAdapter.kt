/*
 * Binds each book into the grid item layout: its cover through ImageLoadUtils.cover, its name, and
 * a tap handler from bindBookDetailClick.
 */
package com.app.novel.modules.bookstore.adapter

import app.bookstore.adapter.bindBookDetailClick
import app.core.base.adapter.BaseAdapter
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** Books recommended on a detail page: cover and name; a tap opens the book. */
class RecommendAdapter : BaseAdapter<SimpleNovelBean>() {

    /**
     * The same grid item layout the author section uses for its books.
     */
    override fun getItemLayoutId(viewType: Int) = R.layout.item_book_grid

    override fun convert(holder: ItemViewHolder, position: Int, item: SimpleNovelBean) {
        holder.setImage(R.id.iv_cover, item.cover) { ImageLoadUtils.cover(this, holder.getContext()) }
        holder.setText(R.id.tv_name, item.name)
        bindBookDetailClick(holder, item)
    }
}
