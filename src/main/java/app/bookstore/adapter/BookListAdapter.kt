/*
 * Binds each SimpleNovelBean into an item_book_list row showing its cover, name, author, intro and
 * score. A tap on the row routes to the book detail page, and paging and the load-more footer come
 * from BaseAdapter.
 */
package app.bookstore.adapter

import app.core.base.adapter.BaseAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.SimpleNovelBean

/** A paged list of books; a tap opens the book's detail page. */
class BookListAdapter : BaseAdapter<SimpleNovelBean>() {

    override fun getItemLayoutId(viewType: Int) = R.layout.item_book_list

    override fun convert(holder: ItemViewHolder, position: Int, item: SimpleNovelBean) {
        holder.setImage(R.id.iv_cover, item.cover) { ImageLoadUtils.cover(this, holder.getContext()) }
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_author, item.author)
        holder.setText(R.id.tv_intro, item.intro)
        // The score goes through toString before it enters the n_score string, so it shows as the
        // number's default text.
        holder.setText(R.id.tv_score, holder.getContext().getString(R.string.n_score, item.score.toString()))
        bindBookDetailClick(holder, item)
    }
}

/** A tap on the row opens the book's detail page. */
fun bindBookDetailClick(holder: ItemViewHolder, book: SimpleNovelBean) {
    // The route carries the id as a long under book_id and the whole bean under book_detail.
    holder.setItemClickListener {
        ARouter.getInstance().build("/bookstore/book_detail")
            .withLong("book_id", book.id)
            .withSerializable("book_detail", book)
            .navigation(holder.getContext())
    }
}
