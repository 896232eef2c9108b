/*
 * Runs the main bookstore screen. start registers for ReadingPref, attaches the pager adapter,
 * builds the icon indicator and hooks up the search bar and four entry views. Gender changes work
 * as in the category screen: they set the adapter's female mode and reverse the tab icons.
 * refreshCurrent handles a repeat visit: it scrolls the current child page to the top, or, if the
 * page is already at the top, shows its spinner and reloads it after a delay. stop unregisters the
 * preference listener.
 */
package app.bookstore

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.basic.presentation.BasePresenter
import com.novel.index.R
import com.novel.index.module.bookstore.loader.BookstoreLoader
import app.reader.floatview.SkinFadeIconView
import com.novel.index.util.bind
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import skin.android.core.Skin
import skin.android.core.SkinListener
import skin.android.core.SkinView
import skin.android.core.bindSkin

class BookstorePresenter(fragment: BookstoreFragment) :
    BasePresenter<BookstoreFragment>(fragment), GlobalConfig.PrefListener<ReadingPref>, View.OnClickListener {

    /**
     * The tab icon order is reversed in place on each gender flip, so it always matches
     * isFemaleMode.
     */
    private val icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic_index_bookstore_gender_boy,
        R.drawable.ic_index_bookstore_gender_girl
    )

    private var navigator: CommonNavigator? = null

    override fun start() {
        // Registration happens before initPager, so a callback delivered here finds navigator
        // null. It still sets isFemaleMode and reverses icons, and the indicator built next reads
        // that reversed order.
        GlobalConfig.getInstance().register(ReadingPref::class.java, this, true)
        initPager()
        fragment.findViewById<View>(R.id.tv_search).setOnClickListener(BookstoreSearchClickListener(fragment))
        // These four views share onClick, which ignores every tap.
        setOnClickListener(R.id.tv_heat, this)
        setOnClickListener(R.id.tv_recommend, this)
        setOnClickListener(R.id.tv_final, this)
        setOnClickListener(R.id.tv_new, this)
    }

    override fun onClick(v: View) {
        // 暂不处理这些入口的点击
    }

    fun stop() {
        GlobalConfig.getInstance().unregister(ReadingPref::class.java, this)
    }

    /**
     * This acts only when the current page is a BookstoreChildFragment that reports isPageReady.
     * The first call from a scrolled list returns it to the top. A call while the list is already
     * at the top triggers a reload instead.
     */
    fun refreshCurrent() {
        val page = fragment.pagerAdapter.currentFragment
        if (page is BookstoreChildFragment && page.isPageReady) {
            val list = page.contentList
            // canScrollVertically(-1) is true when the content is scrolled away from the top.
            if (list.canScrollVertically(-1)) {
                list.smoothScrollToPosition(0)
            } else {
                // The spinner is shown at once, and the actual reload is scheduled 500 ms later
                // through BookstoreRefreshRunnable.
                page.refreshLayout.isRefreshing = true
                postDelayed(BookstoreRefreshRunnable(page), 500L)
            }
        }
    }

    private fun initIndicator() {
        fragment.indicator.bind(fragment.viewPager)
        val navigator = CommonNavigator(fragment.context)
        this.navigator = navigator
        navigator.adapter = BookstoreIndicatorAdapter(fragment, this)
        fragment.indicator.navigator = navigator
        navigator.bindSkin(
            viewSkinListener = listOf(BookstoreSkinListener()),
            applyNow = true,
            autoUnbind = true
        )
    }

    private fun initPager() {
        // The adapter is set before the indicator is built, because the indicator's tab count
        // reads pagerAdapter.count.
        fragment.viewPager.adapter = fragment.pagerAdapter
        initIndicator()
    }

    override fun onPrefChanged(model: ReadingPref?) {
        // Only a non-null model with gender 2 is female. The icons and tabs change only when the
        // mode actually flips, so repeated events leave them as they are.
        val female = model != null && model.gender == 2
        fragment.pagerAdapter.setFemaleMode(female)
        if (isFemaleMode != female) {
            isFemaleMode = female
            icons.reverse()
            navigator?.notifyDataSetChanged()
        }
    }

    /**
     * This starts false to match the boy-first initial icon order.
     */
    private var isFemaleMode = false

    class BookstoreIndicatorAdapter(
        private val fragment: BookstoreFragment,
        private val presenter: BookstorePresenter
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return fragment.pagerAdapter.count
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            // With a null indicator no underline is drawn; selection shows only through the icon
            // title views.
            return null
        }

        /**
         * The icon is read at build time, so after a reverse and notifyDataSetChanged the tabs
         * show swapped icons. A tap moves the pager to that tab.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return SkinFadeIconView(
                context, presenter.icons[index]
            )
                .apply {
                    setOnClickListener {
                        fragment.viewPager.currentItem = index
                    }
                }
        }
    }

    class BookstoreSkinListener : SkinListener<CommonNavigator> {
        override fun onSkinChanged(skinView: SkinView?, navigator: CommonNavigator, skin: Skin?) {
            // A skin change rebuilds the tab views so the new skin applies to fresh title views.
            navigator.notifyDataSetChanged()
        }
    }

    class BookstoreRefreshRunnable(private val page: BookstoreChildFragment) : Runnable {
        override fun run() {
            // This reloads the page's content for its own gender through its own presenter, then
            // hides the spinner that refreshCurrent turned on.
            BookstoreLoader.load(
                page.bookstorePresenter, page.gender
            )
            page.refreshLayout.isRefreshing = false
        }
    }

    class BookstoreSearchClickListener(private val fragment: BookstoreFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // This opens the search route with the fragment's context.
            ARouter.getInstance().build("/search/my_search").navigation(fragment.context)
        }
    }
}
