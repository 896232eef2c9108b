/*
 * Sets up the category tab of the bookstore and lets other code jump to a page within it. The view
 * pager, the indicator and the pager adapter live here. The presenter wires them together when
 * onViewCreated runs and unhooks its preference listener in onDestroyView. selectPage maps a
 * 1-based gender to a page index and reports the chosen page and key to ReaderService when one is
 * registered.
 */
package app.bookstore

import android.os.Build
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bindings.android.view.bindView
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.basic.global.GlobalConfig
import app.common.service.ServiceLocator
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.ext.getStatusBarHeight
import androidx.core.view.updatePadding
import com.lanlatra.basic.ext.simpleLazy as unsafeLazy
import com.novel.index.R
import com.novel.index.module.bookstore.adapter.BookstoreClassifyPagerAdapter
import com.novel.reader.api.ReaderService
import net.lucode.hackware.magicindicator.MagicIndicator
import skin.android.core.SkinManager

/**
 * 分类 FG
 */
class BookstoreClassifyFragment : BaseFragment(R.layout.fragment_index_bookstore_classify) {

    val viewPager: ViewPager by bindView(R.id.viewpager)

    val indicator: MagicIndicator by bindView(R.id.indicator)

    override fun onViewCreated() {
        // On KitKat and newer, the search bar's top padding grows by the value from
        // getStatusBarHeight. This runs again on every onViewCreated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<View>(R.id.tv_search).apply {
                updatePadding(top = paddingTop + getStatusBarHeight(requireContext()))
            }
        }
        // This first read of presenter also creates it, so the view must exist before any
        // presenter method runs.
        presenter.start()
    }

    override fun isDarkSkin(): Boolean {
        return SkinManager.getInstance().currentSkin.isDark
    }

    /**
     * gender is 1-based. The returned page is used both as the pager position and as the getItem
     * index.
     */
    fun selectPage(gender: Int, key: String) {
        // A preference value of 2 makes the order reversed: gender counts as 1-based, so for 2
        // it becomes 2-(2-1)=1 and then 0 after the final decrement; for 1 it becomes 2-0=2, then
        // 1. Otherwise gender 1 maps to page 0.
        var page = gender
        GlobalConfig.getInstance().get(ReadingPref::class.java)?.let {
            if (it.gender == 2) {//女生
                page--
                page = 2 - page
            }
        }
        page--
        viewPager.currentItem = page
        ServiceLocator.getService(ReaderService::class.java)?.onPageSelected(pagerAdapter.getItem(page), key)
    }

    /**
     * The adapter is created on first read without locking, so it must only be read from the main
     * thread. selectPage and the presenter's start share this one instance.
     */
    val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookstoreClassifyPagerAdapter(this)
    }

    private val presenter by unsafeLazy {
        BookstoreClassifyPresenter(
            this
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.stop()
    }
}
