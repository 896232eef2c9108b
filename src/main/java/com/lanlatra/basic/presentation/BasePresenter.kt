package com.lanlatra.basic.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Drives a screen (a fragment or an activity). It is a Context, that of its screen, so that it
 * can be passed where one is expected; a presenter made before its fragment is attached gets that
 * context in prepare().
 */
open class BasePresenter<V : Any>(val view: V) : ContextWrapper(null) {

    private val handler = Handler(Looper.getMainLooper())

    val fragment: V get() = view

    val hostActivity: V get() = view

    fun getActivity(): V = view

    fun getContext(): Context = apply { prepare() }

    init {
        if (view !is Fragment || view.context != null) prepare()
    }

    /** Takes the screen's context, once it has one. */
    fun prepare() {
        if (baseContext == null) attachBaseContext(if (view is Fragment) view.requireContext() else view as Context)
    }

    open fun start() {}

    open fun loadData() {}

    open fun bindView() {}

    fun setOnClickListener(id: Int, listener: View.OnClickListener) {
        findView<View>(id).setOnClickListener(listener)
    }

    fun <T : View> findView(id: Int): T =
        if (view is Fragment) view.requireView().findViewById(id) else (view as Activity).findViewById(id)

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }
}
