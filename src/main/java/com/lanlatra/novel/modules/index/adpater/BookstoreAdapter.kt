/*
 * Builds the bookstore home feed as a vertical list whose rows, and their order, come from a
 * layout-id resource array, so each row's view type is the layout it inflates. Row holders read
 * the shared, nullable bookstore data at bind time; the banner, recommend, heat, new and final
 * rows each feed a nested adapter through a cached list. Setting bookstore or calling setNewNovel
 * triggers a full rebind, and each nested holder refreshes its own list only when the new list
 * differs from its cache. Taps on books, menu entries, titles and "look more" rows open ARouter
 * destinations carrying the constructor's gender.
 */
package com.lanlatra.novel.modules.index.adpater

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.util.NumberFormatUtils
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.BookstoreBanner
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.novel.widget.BannerIndicator
import com.youth.banner.Banner
import com.alibaba.android.arouter.launcher.ARouter
import com.bindings.android.view.bindView
import skin.android.core.Skin
import skin.android.core.SkinListener
import skin.android.core.SkinManager
import skin.android.core.SkinView

class BookstoreAdapter(
    private val context: Context,
    private val gender: Int,
    private val classifyJumper: (String) -> Unit,
    private val changeListener: (Int) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Built once from the constructor gender; TitleViewHolder picks a column's title from it by
     * index, so the column order must match the index mapping there.
     */
    private val columns = BookStoreColumn.columns(gender)

    /**
     * Each entry of the typed array is a layout resource id; the array's length is the row count
     * and its order is the row order, which the hard-coded positions in TitleViewHolder and
     * LookMoreViewHolder rely on.
     */
    private val viewTypes: Array<Int> =
        context.resources.obtainTypedArray(R.array.fragment_index_boostore_child_layouts)
            .run {
                // getResourceIdOrThrow throws for an entry that is not a resource, so a bad array
                // entry fails at adapter construction rather than at bind time.
                val types = List(length()) { getResourceIdOrThrow(it) }.toTypedArray()
                // The TypedArray must be recycled once the ids are copied out; the copied array
                // stays valid afterwards.
                recycle()
                types
            }

    /**
     * Compared with != (equals), so assigning the same or an equal BookstoreBean skips
     * notifyDataSetChanged and the rows keep their current content.
     */
    var bookstore: BookstoreBean? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int {
        return viewTypes.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypes[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Both title layouts map to TitleViewHolder, which keeps the view type to decide whether
        // to wire the "more" view; a layout id not listed here gets a plain BaseViewHolder.
        return when (viewType) {
            R.layout.item_index_bookstore_child_banner -> BannerViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_recommend -> RecommendViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_heat -> HeatViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_new -> NewViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_final -> FinalViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_title,
            R.layout.item_index_bookstore_child_title_with_more,
            -> TitleViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_lookmore -> LookMoreViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_change -> ChangeViewHolder(parent, viewType)
            R.layout.item_index_bookstore_child_menu -> MenuViewHolder(parent, viewType)
            else -> BaseViewHolder(parent, viewType)
        }
    }

    /**
     * Shared by every book item in all nested lists; it needs the clicked view's tag to hold a
     * SimpleNovelBean, which bindBook sets, and passes both the id and the whole bean to the
     * detail route.
     */
    private val itemClickListener = View.OnClickListener {
        val book = (it.tag as SimpleNovelBean)
        val postcard = ARouter.getInstance().build("/bookstore/book_detail")
        postcard.withLong("book_id", book.id)
        postcard.withSerializable("book_detail", book)
        postcard.navigation(context)
    }

    /**
     * Stores the book as the item view's tag so the single shared itemClickListener can tell which
     * book was tapped.
     */
    private fun bindBook(holder: ItemViewHolder, book: SimpleNovelBean) {
        holder.itemView.tag = book
        holder.setItemClickListener(itemClickListener)
    }

    private var innerAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Mutates the current bean in place, so the bookstore setter's equality check is bypassed; if
     * bookstore is null the list is dropped but the rows are still rebound, and NewViewHolder
     * refreshes only if the new list differs from its cached one.
     */
    fun setNewNovel(books: List<SimpleNovelBean>) {
        bookstore?.newNovel = books
        notifyDataSetChanged()
    }

    private inner class BannerViewHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType) {

        private val banner: Banner<BookstoreBanner, IndexBookStoreBannerAdapter> =
            itemView.findViewById(R.id.banner)

        /**
         * Last list handed to the banner, used to skip rebuilding the adapter and indicator when
         * the same banners are bound again.
         */
        private var banners: List<BookstoreBanner>? = null

        /**
         * With no banner data, or data equal to the cached list, the existing banner is simply
         * restarted; otherwise a fresh adapter and indicator are installed before starting.
         */
        override fun bind(position: Int) {
            val banners = bookstore?.banners
            if (banners == null || banners == this.banners) {
                banner.start()
                return
            }
            this.banners = banners
            val indicator = BannerIndicator(getContext())
            banner.setAdapter(IndexBookStoreBannerAdapter(banners))
                .setIndicator(indicator)
                .start()

            // Tint the selected indicator with the current skin color
            SkinManager.getInstance().register(SkinView.of(indicator, listOf(object : SkinListener<BannerIndicator> {
                override fun onSkinChanged(entry: SkinView?, view: BannerIndicator?, skin: Skin) {
                    indicator.indicatorConfig.setSelectedColor(skin.getColor(1))
                    indicator.invalidate()
                }
            }), true))
        }

        /**
         * Reached from onViewDetachedFromWindow: once banners are loaded it re-selects the current
         * page without animation, then stops the banner until the next bind restarts it.
         */
        override fun unbind(position: Int) {
            if (banners != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }
    }

    private inner class RecommendViewHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType) {

        /**
         * Cached copy of bookstore.recommendsNovel; the nested adapter reads it through
         * getRecommends so its count and items stay in step.
         */
        private var recommends: List<SimpleNovelBean>? = null
        private val recyclerView: RecyclerView = findViewById(R.id.rv_recommend)
        private val adapter = RecommendAdapter()

        init {
            recyclerView.adapter = adapter
        }

        private inner class RecommendAdapter : RecyclerView.Adapter<ItemViewHolder>() {

            /**
             * The ARGB literals exceed Int.MAX_VALUE, so they are written as Long and converted
             * with toInt(), which keeps the same 32 bits.
             */
            private val colors = intArrayOf(
                0xFFFFF3F5L.toInt(),
                0xFFF6F4FEL.toInt(),
                0xFFF3FAFFL.toInt(),
                0xFFFFFCF4L.toInt(),
            )

            /**
             * The tint cycles by position modulo the four colors, so position 5 gets colors[1]; it
             * is applied even to placeholder rows, and the layout's bg view must carry a
             * CommonDrawable or the cast throws.
             */
            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                val background = holder.findViewById<View>(R.id.bg)
                    .background as CommonDrawable
                background.setColor(colors[position % colors.size])
                bindItem(holder, getRecommends()?.let { ListUtils.getOrNull(it, position) })
            }

            // Placeholder items are shown while the list is missing or empty
            override fun getItemCount(): Int {
                return getRecommends()?.let {
                    // A null list and an empty list both give 4 placeholder rows; a list of 6
                    // books gives 6.
                    if (it.isNotEmpty()) it.size else 4
                } ?: 4
            }

            override fun getItemViewType(position: Int): Int {
                return R.layout.item_index_bookstore_recommend
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                val view = LayoutInflater.from(getContext())
                    .inflate(viewType, parent, false)
                return ItemViewHolder(view)
            }

            /**
             * A null book leaves the inflated placeholder layout as it is, with no tag or click
             * listener set.
             */
            fun bindItem(holder: ItemViewHolder, book: SimpleNovelBean?) {
                if (book == null) return
                holder.setImage(R.id.iv_cover, book.cover) {
                    ImageLoadUtils.cover(this, getContext())
                }
                holder.setText(R.id.tv_name, book.name)
                holder.setText(R.id.tv_author, book.author)
                holder.setText(R.id.tv_score,
                    getContext().getString(R.string.n_score, book.score.toString()))
                holder.setText(R.id.tv_intro, book.intro)

                bindBook(holder, book)
            }
        }

        fun getRecommends(): List<SimpleNovelBean>? {
            return recommends
        }

        /**
         * Only a non-null list that differs from the cache replaces it and refreshes the nested
         * adapter; a missing list keeps showing whatever was cached before.
         */
        override fun bind(position: Int) {
            bookstore?.recommendsNovel?.let {
                if (it != recommends) {
                    recommends = it
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private inner class HeatViewHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType) {

        private var heatNovels: List<SimpleNovelBean>? = null
        private val recyclerView: RecyclerView = findViewById(R.id.rv_heat)
        private val adapter = HeatAdapter()

        init {
            recyclerView.adapter = adapter
        }

        private inner class HeatAdapter : RecyclerView.Adapter<ItemViewHolder>() {

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                // Returns before touching the views when the list is missing or shorter than the
                // position, so placeholder rows keep their inflated layout.
                val book = getHeatNovels()?.let { ListUtils.getOrNull(it, position) } ?: return
                holder.setText(R.id.tv_name, book.name)
                holder.setText(R.id.tv_author, book.author)
                holder.setImage(R.id.iv_cover, book.cover) {
                    ImageLoadUtils.cover(this, getContext())
                }
                holder.setText(R.id.tv_score,
                    getContext().getString(R.string.n_score, book.score.toString()))

                bindBook(holder, book)
            }

            // Placeholder items are shown while the list is missing or empty
            override fun getItemCount(): Int {
                return getHeatNovels()?.let {
                    // Eight placeholder cells stand in when the list is null or empty.
                    if (it.isNotEmpty()) it.size else 8
                } ?: 8
            }

            override fun getItemViewType(position: Int): Int {
                return R.layout.item_index_bookstore_heat_grid
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                val view = LayoutInflater.from(getContext())
                    .inflate(viewType, parent, false)
                return ItemViewHolder(view)
            }
        }

        fun getHeatNovels(): List<SimpleNovelBean>? {
            return heatNovels
        }

        /**
         * Same refresh rule as the recommend row: the nested adapter is notified only when
         * heatNovel is non-null and differs from the cached list.
         */
        override fun bind(position: Int) {
            bookstore?.heatNovel?.let {
                if (it != heatNovels) {
                    heatNovels = it
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private inner class NewViewHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType) {

        private var newNovels: List<SimpleNovelBean>? = null
        private val recyclerView: RecyclerView = findViewById(R.id.rv_new)
        private val adapter = NewAdapter()

        init {
            recyclerView.adapter = adapter
            innerAdapter = adapter
        }

        private inner class NewAdapter : RecyclerView.Adapter<ItemViewHolder>() {

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                // Missing data or an index past the list end leaves the placeholder layout
                // unchanged.
                val book = getNewNovels()?.let { ListUtils.getOrNull(it, position) } ?: return
                holder.setText(R.id.tv_name, book.name)
                holder.setImage(R.id.iv_cover, book.cover) {
                    ImageLoadUtils.cover(this, getContext())
                }
                holder.setText(R.id.tv_score,
                    getContext().getString(R.string.n_score, book.score.toString()))
                holder.setText(R.id.tv_author, book.author)

                bindBook(holder, book)
            }

            // Placeholder items are shown while the list is missing or empty
            override fun getItemCount(): Int {
                return getNewNovels()?.let {
                    if (it.isNotEmpty()) it.size else 3
                } ?: 3
            }

            override fun getItemViewType(position: Int): Int {
                return R.layout.item_index_bookstore_new
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                val view = LayoutInflater.from(getContext())
                    .inflate(viewType, parent, false)
                return ItemViewHolder(view)
            }
        }

        fun getNewNovels(): List<SimpleNovelBean>? {
            return newNovels
        }

        /**
         * This row is also where setNewNovel's list arrives, so a new list replaces the cache only
         * when it is not equal to the previous one.
         */
        override fun bind(position: Int) {
            bookstore?.newNovel?.let {
                if (it != newNovels) {
                    newNovels = it
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private inner class FinalViewHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType) {

        private var classicNovels: List<SimpleNovelBean>? = null
        private val recyclerView: RecyclerView = findViewById(R.id.rv_final)
        private val adapter = FinalAdapter()

        init {
            recyclerView.adapter = adapter
        }

        private inner class FinalAdapter : RecyclerView.Adapter<ItemViewHolder>() {

            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
                // As in the other nested lists, a missing book leaves the placeholder untouched.
                val book = getClassicNovels()?.let { ListUtils.getOrNull(it, position) } ?: return

                holder.setText(R.id.tv_name, book.name)
                holder.setImage(R.id.iv_cover, book.cover) {
                    ImageLoadUtils.cover(this, getContext())
                }
                holder.setText(R.id.tv_score,
                    getContext().getString(R.string.n_score, book.score.toString()))
                holder.setText(R.id.tv_intro, book.intro)
                // Status is the author, the category and the formatted word count, joined with middle dots.
                holder.setText(R.id.tv_status,
                    book.author + "·" + book.category + "·" + NumberFormatUtils.format(book.wordCount))
                bindBook(holder, book)
            }

            // Placeholder items are shown while the list is missing or empty
            override fun getItemCount(): Int {
                return getClassicNovels()?.let {
                    if (it.isNotEmpty()) it.size else 3
                } ?: 3
            }

            override fun getItemViewType(position: Int): Int {
                return R.layout.item_index_bookstore_final
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                val view = LayoutInflater.from(getContext())
                    .inflate(viewType, parent, false)
                return ItemViewHolder(view)
            }
        }

        fun getClassicNovels(): List<SimpleNovelBean>? {
            return classicNovels
        }

        /**
         * Refreshes the nested list only for a non-null classicNovel that differs from the cache.
         */
        override fun bind(position: Int) {
            bookstore?.classicNovel?.let {
                if (it != classicNovels) {
                    classicNovels = it
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private inner class MenuViewHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType),
        View.OnClickListener {

        /**
         * All four menu entries share this holder as their click listener, and onClick tells them
         * apart by view id.
         */
        init {
            val views = arrayOf(
                R.id.tv_recommend,
                R.id.tv_new,
                R.id.tv_final,
                R.id.tv_heat,
            )

            for (id in views) {
                findViewById<View>(id).setOnClickListener(this)
            }
        }

        /**
         * Recommend goes through the classifyJumper callback with "popularity"; heat opens the
         * order list at index 3; final opens its own list; new opens the order list flagged as new
         * novels; each route except the callback carries gender.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.tv_recommend -> classifyJumper.invoke("popularity")
                R.id.tv_heat -> {
                    val postcard = ARouter.getInstance().build("/bookstore/book_by_order_list")
                    postcard.withInt("index", 3)
                    postcard.withInt("gender", gender)
                    postcard.navigation(getContext())
                }
                R.id.tv_final -> {
                    val postcard = ARouter.getInstance().build("/bookstore/book_final")
                    postcard.withInt("gender", gender)
                    postcard.navigation(getContext())
                }
                R.id.tv_new -> {
                    val postcard = ARouter.getInstance().build("/bookstore/book_by_order_list")
                    postcard.withBoolean("is_new_novel", true)
                    postcard.withInt("gender", gender)
                    postcard.navigation(getContext())
                }
                else -> {}
            }
        }
    }

    private inner class LookMoreViewHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType) {

        /**
         * Starts at -1 so the first bind always wires the click listener; later binds at the same
         * position are skipped.
         */
        private var lastPosition = -1

        private val lookMoreView: View = findViewById(R.id.tv_lookmore)

        override fun bind(position: Int) {
            if (lastPosition == position) return
            // Map the row position to the list index opened by "look more"
            val index = when (position) {
                5 -> 1
                9 -> 2
                12 -> 3
                else -> 0
            }
            // The listener captures index, so a holder recycled to a different position is rewired
            // on its next bind.
            lookMoreView.setOnClickListener {
                val postcard = ARouter.getInstance().build("/bookstore/book_by_order_list")
                postcard.withInt("index", index)
                postcard.withInt("gender", gender)
                postcard.navigation(getContext())
            }
            lastPosition = position
        }
    }

    private inner class TitleViewHolder(parent: ViewGroup, private val viewType: Int) :
        BaseViewHolder(parent, viewType) {

        /**
         * Starts at -1 so the first bind always sets the title.
         */
        private var lastPosition = -1

        val titleView: TextView = findViewById(R.id.tv_title)
        private val moreView: View by bindView(R.id.tv_more)

        override fun bind(position: Int) {
            if (lastPosition == position) return
            // Map the row position to its column index
            val index = when (position) {
                3 -> 1
                7 -> 2
                10 -> 3
                else -> 0
            }
            // If columns has no entry at the index, the title is set to null and the text view is
            // left empty.
            val title = ListUtils.getOrNull(columns, index)?.title
            titleView.text = title
            // Only the title-with-more layout gets a click handler, and it opens the order list at
            // this row's column index; example: position 7 opens index 2.
            if (viewType == R.layout.item_index_bookstore_child_title_with_more) {
                moreView.setOnClickListener {
                    val postcard = ARouter.getInstance().build("/bookstore/book_by_order_list")
                    postcard.withInt("index", index)
                    postcard.withInt("gender", gender)
                    postcard.navigation(getContext())
                }
            }
            lastPosition = position
        }
    }

    private inner class ChangeViewHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType),
        View.OnClickListener {

        init {
            findViewById<View>(R.id.tv_change).setOnClickListener(this)
        }

        /**
         * Clicks before the bookstore has loaded are ignored; otherwise the change callback is
         * invoked with 1.
         */
        override fun onClick(v: View) {
            if (v.id == R.id.tv_change) {
                if (bookstore != null) {
                    changeListener.invoke(1)
                }
            }
        }
    }

    /**
     * Of the holders here, only BannerViewHolder overrides unbind, so detaching the banner row
     * stops its auto-scroll; the position passed may be RecyclerView.NO_POSITION when the row has
     * been removed.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.unbind(holder.adapterPosition)
    }

    /**
     * Each holder reads bookstore itself during bind, so this call carries no data beyond the
     * position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }
}
