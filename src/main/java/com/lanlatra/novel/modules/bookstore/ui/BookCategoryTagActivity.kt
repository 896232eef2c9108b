/*
 * Lists the category tags passed in by the launching intent and opens a category screen for
 * whichever one is tapped. The activity binds the adapter to the RecyclerView and fills it once.
 * The nested adapter reaches back into the activity only for its context, which it uses to load
 * each cover and to navigate.
 */
package com.lanlatra.novel.modules.bookstore.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.base.activity.BaseActivity
import app.core.base.adapter.BaseAdapter
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.util.ImageLoadUtils
import app.resources2.R.id as BookStoreIds
import app.resources2.R.layout as BookStoreLayouts
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag

class BookCategoryTagActivity : BaseActivity(BookStoreLayouts.activity_all_category_tag) {

    /**
     * The getter runs findViewById on every access instead of caching the view.
     */
    private val rvCategoryTag: RecyclerView
        get() = findViewById(BookStoreIds.rv_category_tag)

    private val categoryAdapter = CategoryTagAdapter(BookStoreLayouts.item_activity_category_tag, this)

    override fun initView() {
        rvCategoryTag.adapter = categoryAdapter

        // The list comes from the "category" extra. The click handler below uses the same key to
        // pass a single tag onward.
        categoryAdapter.setData(intent.getParcelableArrayListExtra("category"))
    }


    private class CategoryTagAdapter(
        private val itemLayoutId: Int,
        private val activity: BookCategoryTagActivity
    ) : BaseAdapter<CategoryTag>() {

        override fun getItemLayoutId(viewType: Int) = itemLayoutId

        override fun convert(holder: ItemViewHolder, position: Int, item: CategoryTag) {
            // The block's receiver is passed to ImageLoadUtils.cover together with the activity's
            // context.
            holder.setImage(BookStoreIds.iv_cover, item.cover) {
                ImageLoadUtils.cover(this, activity.ctx)
            }
            holder.setText(BookStoreIds.tv_name, item.name)
            holder.setItemClickListener {
                // The tapped tag goes to the next screen as a parcelable, so it gets the whole
                // object and not just an id.
                ARouter.getInstance().build("/bookstore/book_category")
                    .withParcelable("category", item)
                    .navigation(activity.ctx)
            }
        }

    }

}
