package app.core.base.activity

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** Shows its layout, then sets its views up (initView) and loads its data (loadData). */
abstract class BaseActivity(private val layoutId: Int) : FragmentActivity() {

    val ctx: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs after the layout is set, so views can be found. loadData runs last, so
        // views exist before data arrives.
        setContentView(layoutId)
        initView()
        loadData()
    }

    open fun initView() {}

    open fun loadData() {}
}
