/*
 * A gender's classify page that reads the gender from the arguments bundle set by newInstance. Its
 * own presenter sets up the views and drives loading, and the model presenter named in
 * @BindPresenter serves the loads. onInitView fixes the order: prepare, then initViews, then a
 * loading state over the contents, and then the first load.
 */
package app.bookstore.classify

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.mvp.AuthorPresenter
import app.core.novel.module.bookstore.mvp.AuthorPresenterImpl
import com.bindings.android.view.bindView
import com.lanlatra.basic.fragment.BasePresenterFragment
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.R

/**
 * A gender's page of the classify tab: category tags, ranking menus with their books, and heat
 * tags, one shown at a time.
 */
@BindPresenter(AuthorPresenterImpl::class)
class ClassifyFragment : BasePresenterFragment(R.layout.fragment_classify) {

    /**
     * The gender is read only on first use, so the arguments must be set by then. Without them,
     * the presenter gets null.
     */
    val presenter by lazy(LazyThreadSafetyMode.NONE) {
        ClassifyPresenter(this, arguments?.getInt("gender"))
    }

    val authorPresenter by PresenterProviders.createPresenter<AuthorPresenter>(this)

    val categoryRecycler: RecyclerView by bindView(R.id.rv_category)
    val menuRecycler: RecyclerView by bindView(R.id.rv_menu)
    val heatTagRecycler: RecyclerView by bindView(R.id.rv_heat_tag)
    val bookRecycler: RecyclerView by bindView(R.id.rv_books)

    val tabView1: ViewGroup by bindView(R.id.ll_tab_category)
    val tabView2: ViewGroup by bindView(R.id.ll_tab_ranking)
    val tabView3: ViewGroup by bindView(R.id.ll_tab_heat_tag)
    val tabContent1: ViewGroup by bindView(R.id.ll_content_category)
    val tabContent2: ViewGroup by bindView(R.id.ll_content_ranking)
    val tabContent3: ViewGroup by bindView(R.id.ll_content_heat_tag)

    /**
     * This wraps fl_contents, which is found through requireView, so it may only be touched once
     * the fragment's view exists.
     */
    val categoryStatusView by lazy(LazyThreadSafetyMode.NONE) {
        StatusLayout.createDefaultStatusLayout(requireView().findViewById(R.id.fl_contents))
    }
    val bookStatusView by lazy(LazyThreadSafetyMode.NONE) { StatusLayout.createDefaultStatusLayout(bookRecycler) }

    override fun providePresenter() = presenter

    /**
     * The loading state is shown before retryLoad so that the first load starts behind it.
     */
    override fun onInitView() {
        presenter.prepare()
        presenter.initViews()
        categoryStatusView.showLoading()
        presenter.retryLoad()
    }

    companion object {
        fun newInstance(gender: Int) = ClassifyFragment().apply {
            arguments = Bundle().apply { putInt("gender", gender) }
        }
    }
}
