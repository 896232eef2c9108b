/*
 * Shows the hot tags for one gender, fetched through a presenter instead of passed in. initView
 * puts up the loading state and binds the adapter. loadData asks the presenter for tags, and the
 * answer comes back through the BookDetailView callbacks showHeatTags or showError. A retry tap on
 * the error state just calls loadData again. Tapping a tag opens the tag book list, using the
 * tag's name as the title and passing its id.
 */
package com.lanlatra.novel.modules.bookstore.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.base.activity.BaseActivity
import app.core.base.adapter.BaseAdapter
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.mvp.PresenterProviders as PresenterFactory
import com.lanlatra.basic.util.ImageLoadUtils
import app.bookstore.mvp.AuthorPresenter
import app.core.novel.module.bookstore.mvp.AuthorPresenterImpl
import app.bookstore.mvp.BookDetailView
import app.resources2.R.id as BookStoreIds
import app.resources2.R.layout as BookStoreLayouts
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.bookstore.bean.HeatTag

@BindPresenter(AuthorPresenterImpl::class)
class BookHeatTagActivity : BaseActivity(BookStoreLayouts.activity_heat_tag), BookDetailView {

    private val rvHeatTag: RecyclerView
        get() = findViewById(BookStoreIds.rv_heat_tag)

    private val heatTagAdapter = HeatTagAdapter(BookStoreLayouts.item_activity_heat_tag, this)

    private val presenter by PresenterFactory.createPresenter<AuthorPresenter>(this)

    /**
     * Defaults to 1 when the launcher sends no "gender" extra. The same value goes with every
     * request, retries included.
     */
    private val gender by lazy { intent.getIntExtra("gender", 1) }

    /**
     * Built lazily around the RecyclerView, so it is created on its first use in initView.
     */
    private val statusLayout by lazy {
        StatusLayout.createDefaultStatusLayout(rvHeatTag)
    }

    override fun loadData() {
        presenter.loadHeatTags(gender)
    }

    override fun initView() {
        statusLayout.showLoading()
        statusLayout.setRetryOnClickListener {
            loadData()
        }
        rvHeatTag.adapter = heatTagAdapter
    }

    override fun showHeatTags(tags: List<HeatTag>) {
        // The content state is shown first and the list is then replaced. showError leaves the
        // adapter's data untouched.
        statusLayout.showContent()
        heatTagAdapter.setData(tags)
    }

    override fun showError() {
        statusLayout.showError()
    }


    private class HeatTagAdapter(
        private val itemLayoutId: Int,
        private val activity: BookHeatTagActivity
    ) : BaseAdapter<HeatTag>() {

        override fun getItemLayoutId(viewType: Int) = itemLayoutId

        override fun convert(holder: ItemViewHolder, position: Int, item: HeatTag) {
            holder.setImage(BookStoreIds.iv_cover, item.cover) {
                ImageLoadUtils.cover(this, activity.ctx)
            }
            holder.setText(BookStoreIds.tv_name, item.name)
            holder.setItemClickListener {
                // The tag's name becomes the next screen's title and its numeric id goes under
                // "tag_id".
                ARouter.getInstance().build("/bookstore/tag_book_list")
                    .withString("title", item.name)
                    .withInt("tag_id", item.id)
                    .navigation(activity.ctx)
            }
        }

    }


}
