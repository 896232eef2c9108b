package com.lanlatra.basic.mvp

import com.lanlatra.basic.presenter.BindPresenter
import java.util.WeakHashMap

/** A screen whose bound model presenters report to a presenter of its own. */
interface PresenterHost {
    fun providePresenter(): Any
}

/**
 * The model presenters that a screen's @BindPresenter names, created once a screen. Each one is
 * made with the screen's view callbacks: the presenter that a PresenterHost provides, or else the
 * screen itself.
 */
class PresenterProviders private constructor(private val owner: Any) {

    private val presenters = HashMap<Int, Any>()

    fun get(index: Int): Any = presenters.getOrPut(index) {
        val type = owner.javaClass.getAnnotation(BindPresenter::class.java).value[index].java
        val callbacks = (owner as? PresenterHost)?.providePresenter() ?: owner
        type.constructors.first { it.parameterCount == 1 && it.parameterTypes[0].isInstance(callbacks) }
            .newInstance(callbacks)
    }

    companion object {
        private val providers = WeakHashMap<Any, PresenterProviders>()

        fun of(owner: Any): PresenterProviders = providers.getOrPut(owner) { PresenterProviders(owner) }

        /** The owner's first bound presenter, as T, made on first use. */
        fun <T> createPresenter(owner: Any): Lazy<T> = owner.presenter(0)
    }
}

/** The screen's bound presenter at this index, as T, made on first use. */
@Suppress("UNCHECKED_CAST")
fun <T> Any.presenter(index: Int = 0): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { PresenterProviders.of(this).get(index) as T }
