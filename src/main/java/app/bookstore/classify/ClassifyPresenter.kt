/*
 * Drives a bookstore classification screen: it asks the view's authorPresenter for classification
 * data, fills the category, ranking-menu and heat-tag lists, then pages a book list for the chosen
 * ranking menu. initViews attaches the adapters, retry and load-more listeners and the three tabs.
 * onClassifyLoaded fills the lists, picks a default menu and starts the first book load.
 * onBookListLoaded appends each page and sets the status view or list footer. The shared state is
 * page and currentSelectedMenuId: loadBooks sends both in each request, and MenuAdapter reads the
 * id to highlight a row.
 */
package app.bookstore.classify

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.bookstore.adapter.BookListAdapter
import app.bookstore.contract.ClassifyView
import app.core.base.adapter.BaseAdapter as BaseListAdapter
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.presentation.BasePresenter
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.ImageLoadUtils
import app.resources2.R.id as BookStoreIds
import app.resources2.R.layout as BookStoreLayouts
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyData
import com.lanlatra.novel.modules.bookstore.bean.BookStoreClassifyMenu
import com.lanlatra.novel.modules.bookstore.bean.CategoryTag
import com.lanlatra.novel.modules.bookstore.bean.HeatTag
import com.lanlatra.novel.sharebean.SimpleNovelBean

class ClassifyPresenter(fragment: ClassifyFragment, private val gender: Int?) :
    ClassifyView, BasePresenter<ClassifyFragment>(fragment) {

    /**
     * A copy of the most recent category tags, handed to the full category screen; it stays null
     * until a valid classification load arrives, so that screen gets null before then.
     */
    private var categoryTags: ArrayList<CategoryTag>? = null

    private val categoryAdapter = CategoryAdapter(BookStoreLayouts.item_book_heat_tag2)
    private val menuAdapter = MenuAdapter(BookStoreLayouts.item_book_classify_ranking)
    private val heatTagAdapter = HeatTagAdapter(BookStoreLayouts.item_book_heat_tag2)
    private val bookAdapter = BookListAdapter()
    /**
     * Page number for the next request. A refresh sets it back to 1, and it goes up only after a
     * full page of 20 arrives.
     */
    private var page = 1
    private var currentSelectedMenuId: String? = null

    /**
     * tabViews[i] is paired with tabContents[i] by index; initTabs fills both lists in the same
     * order.
     */
    private val tabViews = ArrayList<ViewGroup>()
    private val tabContents = ArrayList<ViewGroup>()

    override fun retryLoad() {
        view.authorPresenter.loadClassify(gender ?: 1)
    }

    override fun onClassifyLoaded(data: BookStoreClassifyData?) {
        view.run {
            // Null or invalid data only shows the category error state and leaves the adapters and
            // the selected menu as they were.
            if (data == null || !data.isValid) {
                categoryStatusView.showError()
                return
            }

            categoryStatusView.hide()
            if (data.categoryTags.size > 6) {
                categoryAdapter.setData(data.categoryTags)
            } else {
                categoryAdapter.setData(data.categoryTags)
            }
            menuAdapter.setData(data.rankingMenus)
            heatTagAdapter.setData(data.bookTags)

            categoryTags = ArrayList(data.categoryTags)

            // Default to the first ranking menu when none has been chosen yet
            if (currentSelectedMenuId == null) {
                // If rankingMenus is empty, the id stays null and the return below skips
                // loadBooks, whose non-null assertion on the id would otherwise throw.
                currentSelectedMenuId = ListUtils.getOrNull(data.rankingMenus, 0)?.id
            }
            if (currentSelectedMenuId == null) return

            loadBooks(true)
        }
    }

    /**
     * Only a non-null list with refresh set is handled as a loaded page; every other call is
     * handled as a failure.
     */
    override fun onBookListLoaded(list: List<SimpleNovelBean>?, refresh: Boolean) {
        view.run {
            if (refresh && list != null) {
                bookStatusView.hide()
                bookAdapter.addData(list)
                // For example, 20 items on page 1 move page to 2 and leave the footer idle for the
                // next load; 12 items mark the footer as having no more; 0 items with nothing
                // listed show the empty state.
                if (list.isNullOrEmpty() || list.size < 20) {
                    if (bookAdapter.isEmpty()) {
                        bookStatusView.showEmpty()
                    } else bookAdapter.loadMoreFooter().showNoMore()
                } else {
                    page++
                    bookAdapter.loadMoreFooter().showIdle()
                }
            } else {
                // With nothing listed, the error covers the whole book area; otherwise it shows
                // only on the footer, so the loaded books stay visible.
                if (bookAdapter.isEmpty()) {
                    bookStatusView.showError()
                } else bookAdapter.loadMoreFooter().showError()
            }
        }
    }

    override fun initViews() {

        initTabs()

        view.apply {
            categoryRecycler.adapter = categoryAdapter
            menuRecycler.adapter = menuAdapter
            heatTagRecycler.adapter = heatTagAdapter
            categoryStatusView.setRetryOnClickListener {
                retryLoad()
            }

            bookRecycler.adapter = bookAdapter
            // Retry starts again from page 1, while reaching the end of the list requests the
            // current page without clearing.
            bookStatusView.setRetryOnClickListener {
                loadBooks(true)
            }
            bookAdapter.setOnLoadNextPageListener {
                loadBooks(false)
            }
        }

        setOnClickListener(BookStoreIds.tv_heat_tag_more) {
            ARouter.getInstance().build("/bookstore/heat_tag")
                .withInt("gender", gender ?: 1)
                .navigation(view.requireContext())
        }
        setOnClickListener(BookStoreIds.tv_category_tag_more) {
            // categoryTags is still null here if no valid classification load has arrived yet.
            ARouter.getInstance().build("/bookstore/category_tag")
                .withParcelableArrayList("category", categoryTags)
                .navigation(view.requireContext())
        }

    }


    /** Selects the ranking menu with this id, and lists its books once the page has its menus. */
    fun selectMenu(menuId: String) {
        // The id is kept even before the menus arrive; onClassifyLoaded sets a default only when
        // the id is null, so it will later load this menu's books.
        currentSelectedMenuId = menuId
        if (!menuAdapter.isEmpty()) {
            menuAdapter.notifyDataChanged()
            loadBooks(true)
        }
    }

    /**
     * A refresh shows loading, resets the page and footer and empties the list before the request,
     * so the page that arrives replaces the old books. currentSelectedMenuId must be non-null when
     * this runs.
     */
    private fun loadBooks(refresh: Boolean) {
        if (refresh) {
            view.bookStatusView.showLoading()
            page = 1
            bookAdapter.loadMoreFooter().reset()
            bookAdapter.clear()
        }
        view.authorPresenter.loadCategoryBooks(
            gender ?: 1,
            currentSelectedMenuId!!,
            page,
            20
        )
    }

    private inner class CategoryAdapter(private val layoutId: Int) :
        BaseListAdapter<CategoryTag>() {
        override fun convert(holder: ItemViewHolder, position: Int, tag: CategoryTag) {
            holder.setImage(BookStoreIds.iv_cover, tag.cover) {
                this@ClassifyPresenter.prepare()
                ImageLoadUtils.cover(this, this@ClassifyPresenter)
            }
            holder.setText(BookStoreIds.tv_name, tag.name)
            holder.setItemClickListener {
                ARouter.getInstance().build("/bookstore/book_category")
                    .withParcelable("category", tag)
                    .navigation(this@ClassifyPresenter.apply { prepare() })
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return layoutId
        }

    }


    private inner class MenuAdapter(private val layoutId: Int) :
        BaseListAdapter<BookStoreClassifyMenu>() {
        override fun convert(
            holder: ItemViewHolder,
            position: Int,
            menu: BookStoreClassifyMenu
        ) {
            holder.setText(BookStoreIds.tv_name, menu.name)

            // A row is highlighted when it matches the chosen id, or when it is the first row and
            // nothing is chosen yet. The highlighted row gets no click listener, so tapping it
            // does not reload.
            if ((position == 0 && currentSelectedMenuId == null)
                || currentSelectedMenuId == menu.id
            ) {
                holder.setSelected(BookStoreIds.tv_name, true)
                holder.setOnClickListener(BookStoreIds.tv_name, null)
            } else {
                holder.setSelected(BookStoreIds.tv_name, false)
                holder.setOnClickListener(BookStoreIds.tv_name) {
                    // Tapping another menu records its id, rebinds every row to move the
                    // highlight, then reloads the books from page 1.
                    currentSelectedMenuId =
                        menu.id
                    notifyDataChanged()
                    loadBooks(true)
                }
            }

        }

        override fun getItemLayoutId(viewType: Int): Int {
            return layoutId
        }

    }

    private inner class HeatTagAdapter(private val layoutId: Int) :
        BaseListAdapter<HeatTag>() {
        override fun convert(holder: ItemViewHolder, position: Int, tag: HeatTag) {
            holder.setImage(BookStoreIds.iv_cover, tag.cover) {
                this@ClassifyPresenter.prepare()
                ImageLoadUtils.cover(this, this@ClassifyPresenter)
            }
            holder.setText(BookStoreIds.tv_name, tag.name)
            holder.setItemClickListener {
                // The tag's name and id go to the tag book list screen as the extras "title" and
                // "tag_id".
                ARouter.getInstance().build("/bookstore/tag_book_list")
                    .withString("title", tag.name)
                    .withInt("tag_id", tag.id)
                    .navigation(this@ClassifyPresenter.apply { prepare() })
            }
        }

        override fun getItemLayoutId(viewType: Int): Int {
            return layoutId
        }

    }

    fun initTabs(){
        //保存所有tab栏按钮
        tabViews.add(view.tabView1)
        tabViews.add(view.tabView2)
        tabViews.add(view.tabView3)
        //保存所有tab内容布局
        tabContents.add(view.tabContent1)
        tabContents.add(view.tabContent2)
        tabContents.add(view.tabContent3)

        //为所有的tab栏按钮绑定点击事件
        var tabIndex = 0
        for (tabView in tabViews) {
            // Each tab keeps its index in its view tag, so one shared listener can read back which
            // tab was tapped.
            tabView.tag = tabIndex++
            tabView.setOnClickListener(View.OnClickListener { v -> selectTab(v.tag as Int) })
        }


        //默认选中第一个tab
        selectTab(0)
    }

    /**
     * Selects only the tab at targetIndex and shows its content. Each content's visibility follows
     * the selected state set just before it, so an index outside 0..2 leaves every tab unselected
     * and every content hidden.
     */
    fun selectTab(targetIndex: Int) {
        var currentIndex = 0
        for (tabView in tabViews) {
            tabView.setSelected(currentIndex == targetIndex)
            Log.d("isSelected--",tabView.isSelected.toString())
            tabContents[currentIndex].setVisibility(if (tabView.isSelected) View.VISIBLE else View.GONE)

            currentIndex++
        }
    }
}
