/*
 * Drives the category fragment's tabs. start sets the pager's adapter, builds a CommonNavigator
 * whose title views are icon tabs, and registers for ReadingPref changes. It also routes search
 * taps. When the preferred gender switches between 2 and anything else, the pager adapter's female
 * mode is set, the icon list is reversed in place, and the navigator rebuilds its tabs. stop must
 * be called to unregister the preference listener.
 */
package app.bookstore

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.basic.presentation.BasePresenter
import com.novel.index.R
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

class BookstoreClassifyPresenter(fragment: BookstoreClassifyFragment) :
    BasePresenter<BookstoreClassifyFragment>(fragment), GlobalConfig.PrefListener<ReadingPref> {

    /**
     * The icon order matches the tab order. It is reversed on every mode flip, so it is [boy,
     * girl] while isFemaleMode is false and [girl, boy] while it is true.
     */
    private val icons: ArrayList<Int> = arrayListOf(
        R.drawable.ic_index_bookstore_gender_boy,
        R.drawable.ic_index_bookstore_gender_girl
    )

    /**
     * This stays null until initIndicator runs, so a preference event before then skips the tab
     * refresh.
     */
    private var navigator: CommonNavigator? = null

    override fun start() {
        fragment.viewPager.adapter = fragment.pagerAdapter
        initIndicator()
        // Registration comes after initIndicator, so a callback delivered during register already
        // finds navigator set.
        GlobalConfig.getInstance().register(ReadingPref::class.java, this, true)
        fragment.findViewById<View>(R.id.tv_search)
            .setOnClickListener(ClassifySearchClickListener(fragment))
    }

    fun stop() {
        GlobalConfig.getInstance().unregister(ReadingPref::class.java, this)
    }

    private fun initIndicator() {
        // The pager must already have its adapter, because the navigator adapter's count reads it.
        fragment.indicator.bind(fragment.viewPager)
        val navigator = CommonNavigator(fragment.context)
        this.navigator = navigator
        navigator.adapter = ClassifyIndicatorAdapter(fragment, this)
        fragment.indicator.navigator = navigator
        navigator.bindSkin(
            viewSkinListener = listOf(ClassifySkinListener()),
            applyNow = true,
            autoUnbind = true
        )
    }

    /**
     * Only a non-null model with gender 2 counts as female; null or any other value means male.
     * The adapter is told the mode on every event. The icons are reversed only on a real change,
     * so a repeated value cannot flip them back.
     */
    override fun onPrefChanged(model: ReadingPref?) {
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

    class ClassifyIndicatorAdapter(
        val fragment: BookstoreClassifyFragment,
        private val presenter: BookstoreClassifyPresenter
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return fragment.pagerAdapter.count
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            // A null indicator means no sliding underline is drawn; only the icon title views show
            // the selection.
            return null
        }

        /**
         * Each call reads the icons list as it is now, so after a reverse and notifyDataSetChanged
         * the tabs show the swapped icons. Tapping a tab moves the pager to that index.
         */
        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return SkinFadeIconView(
                context, presenter.icons[index])
                .apply {
                    setOnClickListener {
                        fragment.viewPager.currentItem = index
                    }
                }
        }
    }

    class ClassifySkinListener  : SkinListener<CommonNavigator> {
        override fun onSkinChanged(skinView: SkinView?, navigator: CommonNavigator, skin: Skin?) {
            // Rebuilding the title views on a skin change lets new SkinFadeIconView instances
            // appear under the new skin.
            navigator.notifyDataSetChanged()
        }
    }

    class ClassifySearchClickListener(private val fragment: BookstoreClassifyFragment) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // This opens the search route with the fragment's context.
            ARouter.getInstance().build("/search/my_search").navigation(fragment.context)
        }
    }
}
