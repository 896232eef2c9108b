/*
 * Runs the bookshelf tab: a two-page ViewPager (shelf at index 0, browsing history at index 1)
 * with a tab indicator, a header card for the first shelf book, and toolbar buttons for edit mode
 * and view mode. BookshelfManager pushes shelf lists into invoke, which refreshes the counts and
 * the header card and can end edit mode; onResume asks the manager to sync. Edit mode lives in two
 * places that every path updates together: the current page's setEditMode and the fragment's own
 * setEditMode, which toggles the toolbar. The shelf view mode is stored under
 * "bookshelf_view_mode" in the "index_config" preferences and decides which icon in
 * switchModeLayout is selected.
 */
package app.bookstore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.util.BackPressHandler
import com.lanlatra.basic.ext.dp2px
import com.lanlatra.basic.ext.sp2px
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.basic.util.ListUtils
import com.lanlatra.basic.ext.getStatusBarHeight
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.ext.getViewRect
import androidx.core.view.updatePadding
import com.lanlatra.basic.ext.simpleLazy
import app.client.novel.R
import com.novel.index.util.bind as bindToPager
import com.novel.index.util.bindToTitles
import app.client.novel.modules.index.adapter.BookshelfPagerAdapter
import app.reader.floatview.LastReadFloat
import com.lanlatra.novel.modules.index.mvp.BookstorePresenter
import com.lanlatra.novel.modules.index.mvp.BookshelfPresenter
import com.lanlatra.novel.modules.index.mvp.BookstoreView
import app.agreement.BookshelfMenuDialog
import app.bookshelf.BookshelfManager
import com.bindings.android.view.bindView as id
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.global.addGlobalListener
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import net.lucode.hackware.magicindicator.MagicIndicator
import skin.android.core.Skin
import skin.android.core.SkinListener
import skin.android.core.SkinView
import skin.android.core.bindSkin

/**
 * Because it implements the function type (List<CollBookBean>) -> Unit, the fragment itself can be
 * passed to BookshelfManager as a shelf listener.
 */
@BindPresenter(BookshelfPresenter::class)
class BookshelfTabFragment : BaseFragment(R.layout.fragment_index_bookshelf_lewen),
    View.OnClickListener, (List<CollBookBean>) -> Unit,
    BackPressHandler, AppConfig.AppConfigGetter, BookstoreView {

    /**
     * 模式切换
     */
    private val switchModeLayout: ViewGroup by id(R.id.id_switch_mode)

    /**
     * 书架 书
     */
    private val firstThreeHolder: ItemViewHolder by simpleLazy {
        // Created on first use, so it is only valid after the view exists; bindFirstBook is the
        // only code that fills it.
        ItemViewHolder(findViewById(R.id.cl_first3_bookshelf))
    }

    /**
     * Opened lazily because requireContext fails before the fragment is attached; every read of
     * the view mode here falls back to 1 when the key is missing.
     */
    private val configPrefs: SharedPreferences by simpleLazy {
        requireContext().getSharedPreferences("index_config", Context.MODE_PRIVATE)
    }

    /**
     * Order matters here: the pager adapter must be set before the indicator is bound, and the
     * stored view mode is applied before any shelf list arrives.
     */
    override fun onInitView() {
        super.onInitView()
        // 阴影颜色跟随皮肤
        shadowContainer.bindSkin(viewSkinListener = mutableListOf(ShadowColorSetter()), applyNow = true)
        // Adds the status bar height to the existing top padding, so running this twice on the
        // same view would add it twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            containerLayout.updatePadding(
                top = containerLayout.paddingTop + getStatusBarHeight(
                    requireContext()
                )
            )
        }
        // Only refreshes the mode icons from the stored value; nothing is written to preferences.
        applyViewMode()
        // The matching removal happens in onDestroyView, so the listener never outlives the view.
        BookshelfManager.addBookshelfListener(this, true)

        multiMenuIcon.setOnClickListener(this)
        setOnClickListener(R.id.id_searc,this)
        setOnClickListener(R.id.tv_live, this)
        editCompleteView.setOnClickListener(this)
        editButton.setOnClickListener(this)
        IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
        }
        // The reply arrives in onAppConfig, which currently leaves the config unused.
        AppConfig.requestAppConfig(this)

        switchModeLayout.setOnClickListener {
            // Toggles between the two modes: a stored 2 becomes 1, and any other value, including
            // the default 1, becomes 2.
            val mode = if (configPrefs.getInt("bookshelf_view_mode", 1) != 2) {
                2
            } else {
                1
            }
            // The shelf page switches first, then saveViewMode persists the new mode and moves the
            // icon selection.
            pagerAdapter.shelfPage.setViewMode(mode)
            saveViewMode(mode)
        }

        // readerInfoListener is a property initialised at construction, so it already exists here;
        // each ReaderInfo change runs showReadingTime.
        addGlobalListener(ReaderInfo::class.java, readerInfoListener)

        checkUserAgreement()
        val titlesList= mutableListOf<String>().apply {
            add("我的书架")
            add("浏览历史")
        }
        viewPager.adapter = pagerAdapter
        // Page 0 shows the multi-menu icon and any other page shows the delete icon, which onClick
        // treats as a direct entry into history edit mode.
        indicator.bindToPager(viewPager) { position ->
            multiMenuIcon.setImageResource(
                if (position == 0) {
                    R.drawable.ic_index_multi_menu22
                } else {
                    R.drawable.ic_index_multi_menu_delete
                }
            )
        }
        // Title order must match the adapter's page order, because a tapped title index is used
        // directly as the pager position.
        indicator.bindToTitles(titlesList, onItemSelected = {
            viewPager.currentItem = it
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Switching pages turns off edit mode on the page just left and resets the toolbar, so
            // neither page stays in edit mode while hidden.
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    pagerAdapter.shelfPage.setEditMode(false)
                } else {
                    pagerAdapter.historyPage.setEditMode(false)
                }
                setEditMode(false)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

        })
    }

    /**
     * Always true, so this tab never blocks back navigation.
     */
    override fun isBackNavigable(): Boolean {
        return true
    }

    /**
     * A stored mode of 2 selects the child at index 0, and any other value selects index 1;
     * children are tagged 1, 2, … by position, so with mode 1 the selected child carries tag 2.
     */
    fun updateViewModeIcons() {
        val selectedPosition = if (configPrefs.getInt("bookshelf_view_mode", 1) != 2) {
            1
        } else {
            0
        }
        (0 until switchModeLayout.childCount).forEach {
            val childView = switchModeLayout.getChildAt(it)
            childView.tag = it + 1
            childView.isSelected = it == selectedPosition
        }
    }

    companion object

    /**
     * Keeps the shadow colour in step with the active skin by reading skin colour index 3 each
     * time the skin changes.
     */
    class ShadowColorSetter : SkinListener<ShadowContainer> {
        override fun onSkinChanged(
            skinView: SkinView?,
            container: ShadowContainer,
            skin: Skin?
        ) {
            // Without a skin there is no colour to read, so the shadow keeps its current
            // colour.
            skin ?: return
            container.setShadowColor(skin.getColor(3))
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun applyViewMode() {
        val mode = configPrefs.getInt("bookshelf_view_mode", 1)
        saveViewMode(mode, true)
    }

    /**
     * 同意用户协议后挂上悬浮窗
     */
    private fun checkUserAgreement() {
        // The floating view stays off until the stored agreement value is at least 1; a missing
        // key reads as 0 and returns early.
        if (MMKV.defaultMMKV().decodeInt("user_agreement", 0) < 1) {
            return
        }
        LastReadFloat.attachFloatView(containerLayout)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        BookshelfManager.removeBookshelfListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with cancelDetach in onResume, so a pause followed by a resume keeps the floating
        // view attached.
        LastReadFloat.tryDetach()
    }

    /**
     * When drawn, this span enlarges the text it covers to 22sp converted to pixels;
     * requireContext runs at draw time, not when the span is created.
     */
    private val textSizeStyle = object: CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.textSize = requireContext().sp2px(22f)
        }
    }

    /**
     * Holds at most the first three shelf books, replaced in full on every list update.
     */
    private val bookList = mutableListOf<CollBookBean>()

    override fun invoke(list: List<CollBookBean>) {
        onBookListChanged(list)
    }

    /**
     * Both counters show the full list size, while only the first book reaches the header card.
     */
    private fun onBookListChanged(list: List<CollBookBean>) {
        val count = list.size
        firstThreeNumText.text = count.toString()
        numberText.text = count.toString()
        bookList.apply {
            clear()
            addAll(list.take(3))
        }
        // An empty list gives null here, and bindFirstBook then leaves the card as it was.
        bindFirstBook(ListUtils.getOrNull(list, 0))
        // An empty shelf always ends edit mode. With books left, edit mode ends only if the
        // adapter still reports a non-empty selection; for example, after two selected books are
        // deleted and the manager pushes the shorter list, a selection that is still non-empty
        // closes edit mode.
        if (list.isEmpty() && pagerAdapter.shelfPage.bookAdapter.isEditMode) {
            pagerAdapter.shelfPage.setEditMode(false)
            setEditMode(false)
        } else if (pagerAdapter.shelfPage.bookAdapter.isEditMode) {
            if (!pagerAdapter.shelfPage.bookAdapter.selected().isNullOrEmpty()) {
                pagerAdapter.shelfPage.setEditMode(false)
                setEditMode(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        BookshelfManager.sync(false)
        LastReadFloat.cancelDetach()
    }

    /**
     * Only changes the toolbar. INVISIBLE keeps the menu icon's space, and onBackPressed reads
     * that exact visibility as the edit-mode flag.
     */
    private fun setEditMode(editMode: Boolean) {
        if (editMode) {
            editCompleteView.visibility = View.VISIBLE
            multiMenuIcon.visibility = View.INVISIBLE
        } else {
            editCompleteView.visibility = View.GONE
            multiMenuIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true to consume the back press when it only leaves edit mode; otherwise returns
     * false so normal back handling runs.
     */
    override fun onBackPressed(): Boolean {
        if (multiMenuIcon.visibility == View.INVISIBLE) {//编辑模式
            if (viewPager.currentItem == 0) {
                pagerAdapter.shelfPage.setEditMode(false)

            } else {
                pagerAdapter.historyPage.setEditMode(false)
            }

            setEditMode(false)
            return true
        }

        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_multi_menu -> {

                val bookshelf = viewPager.currentItem == 0
                // On the history page the icon skips the dialog and enters edit mode straight
                // away.
                if (viewPager.currentItem != 0) {
                    setEditMode(true)

                    pagerAdapter.historyPage.setEditMode(true)
                    return
                }
                // The dialog opens 2dp below the icon's bottom edge and receives the shelf
                // adapter's current view mode as its starting state.
                val dialog = BookshelfMenuDialog(
                    requireContext(),
                    getViewRect(v).bottom + requireContext().dp2px(2F),
                    pagerAdapter.shelfPage.bookAdapter.viewMode,
                    bookshelf,
                    viewModeChangeListener = { mode ->
                        if (viewPager.currentItem == 0) {
                            pagerAdapter.shelfPage.setViewMode(mode)
                        }
                        saveViewMode(mode)
                    },
                    editModeChangeListener = { editMode ->
                        if (viewPager.currentItem == 0) {
                            pagerAdapter.shelfPage.setEditMode(editMode)
                        } else {
                            pagerAdapter.historyPage.setEditMode(editMode)
                        }
                        setEditMode(editMode)
                    })
                dialog.show()
            }

            R.id.tv_invite -> {

                (requireActivity() as MainActivity).showInvite()
            }
            R.id.ib_edit -> {

                if (viewPager.currentItem == 0) {
                    pagerAdapter.shelfPage.setEditMode(true)
                } else {
                    pagerAdapter.historyPage.setEditMode(true)
                }
                setEditMode(true)
            }

            R.id.tv_edit_complete -> {
                if (viewPager.currentItem == 0) {
                    pagerAdapter.shelfPage.setEditMode(false)
                } else {
                    pagerAdapter.historyPage.setEditMode(false)
                }
                setEditMode(false)
            }

            R.id.tv_search, R.id.id_searc -> {
                // Routes to the search screen through ARouter's path table.
                ARouter.getInstance()
                    .build("/search/my_search")
                    .navigation(requireContext())
            }

            R.id.tv_live -> {
                // Starts the reading-preference screen with request code 100 so that a result can
                // come back to this fragment.
                ARouter.getInstance()
                    .build("/user/reading_pref")
                    .navigation(this, 100)
            }
        }
    }


    /**
     * Every caller refreshes the icons here, but only calls without reset write the mode to
     * preferences.
     */
    private fun saveViewMode(mode: Int, reset: Boolean = false) {
        if (!reset) {
            configPrefs.edit().putInt("bookshelf_view_mode", mode).apply()
        }
        updateViewModeIcons()
    }

    override fun onBookstoreSelected(bookstoreBean: BookstoreBean, tabIndex: Int?) {

    }

    override fun onAppConfig(config: AppConfig?) {
    }


    private fun showReadingTime(data: ReaderInfo?) {
        // Time read counts only when the ReaderInfo day equals today's start; null or older data
        // counts as 0.
        val today = TimeUtils.getTodayStart()
        val time = TimeUtils.formatReadTime(
            if (data != null && today == data.day){
                data.readTime
            }else{
                0
            }
        )
        val str = requireContext().getString(R.string.today_read_time_n) + ' '

        val text = SpannableString(str + time[0] + " " + time[1])
        // The enlarged span covers exactly time[0]: with a prefix of length 5 and time[0] = "12",
        // it spans characters 5 to 7.
        text.setSpan(textSizeStyle,str.length, (str + time[0]).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (requireActivity() as MainActivity).refreshReadTime()

    }

    private val readerInfoListener = object : GlobalConfig.Listener<ReaderInfo> {
        override fun onChanged(data: ReaderInfo?) {
            showReadingTime(data)

        }
    }
    /**
     * A null book changes nothing, so the card keeps showing the previous book.
     */
    private fun bindFirstBook(book: CollBookBean?) {
        firstThreeHolder.apply {
            if (book != null) {
                setImage(R.id.iv_cover, book.cover) {
                    ImageLoadUtils.cover(
                        this,
                        requireContext()
                    )
                }
                setText(R.id.tv_title, book.title)
                setText(R.id.tv_author, book.author)
                val chapterIndex = book.chapterIndex
                if (chapterIndex != null) {
                    // chapterIndex is zero-based; it is shown one-based, so index 0 reads as
                    // chapter 1.
                    val text = requireContext().getString(
                        R.string.index_chapter_progress2, chapterIndex + 1
                    )
                    setText(R.id.tv_progress, text)
                } else {
                    setTextRes(R.id.tv_progress, R.string.unread)
                }
                // The same score drives both the star view and the number next to it.
                findViewById<Star>(R.id.starView).setMark(book.score)
                findViewById<TextView>(R.id.tv_star).text = book.score.toString()
                // The cover and the card background open the same detail route, with the book id,
                // the book and its chapter count.
                setOnClickListener(R.id.iv_cover) {
                    ARouter.getInstance()
                        .build("/reader/detail")
                        .withString("book_id", book.bookId)
                        .withParcelable("coll_book", book)
                        .withInt("book_chapter_count", book.chapterCount)
                        .navigation(requireContext())
                }

                // Uses the same route and request code 100 as the tv_live button.
                setOnClickListener(R.id.id_gender_pref) {
                    ARouter.getInstance()
                        .build("/user/reading_pref")
                        .navigation(this@BookshelfTabFragment, 100)
                }
                setOnClickListener(R.id.cv_first_bookshelf_bg) {
                    ARouter.getInstance()
                        .build("/reader/detail")
                        .withString("book_id", book.bookId)
                        .withParcelable("coll_book", book)
                        .withInt("book_chapter_count", book.chapterCount)
                        .navigation(requireContext())
                }
                setOnClickListener(R.id.read_history) {
                    ARouter.getInstance()
                        .build("/bookshelf/book_read_history")
                        .navigation(requireContext())
                }
            }
        }

    }
    /**
     * Takes the first presenter from the providers and casts it, so it will fail if that presenter
     * is not a BookstorePresenter.
     */
    private val presenter: BookstorePresenter by lazy(LazyThreadSafetyMode.NONE) {
        PresenterProviders.of(this).get(0) as BookstorePresenter
    }

    /**
     * Built lazily without synchronisation, so it must only be used from the main thread;
     * shelfPage and historyPage are reached through it.
     */
    private val pagerAdapter: BookshelfPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookshelfPagerAdapter(this)
    }

    /**
     * 书架书的数量
     */
    private val firstThreeNumText: TextView by id(R.id.tv_first3_bookshelf_num)

    private val shadowContainer: ShadowContainer by id(R.id.sc_num_text)

    /**
     * 根布局
     */
    private val containerLayout: ViewGroup by id(R.id.cl_container)

    /**
     * 书的数量
     */
    private val numberText: TextView by id(R.id.tv_number)

    /**
     * 编辑完成按钮
     */
    private val editCompleteView: SimpleTextView by id(R.id.tv_edit_complete)

    /**
     * 编辑按钮
     */
    private val editButton: ImageView by id(R.id.ib_edit)

    /**
     * 菜单图标
     */
    private val multiMenuIcon: ImageView by id(R.id.iv_multi_menu)


    /**
     * 导航引导viewpager
     */
    private val indicator: MagicIndicator by id(R.id.indicator)
    /**
     * Position 0 is the shelf and any other position is history, which every edit-mode branch in
     * this class depends on.
     */
    private val viewPager: ViewPager by id(R.id.viewpager)
}
