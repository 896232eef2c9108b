package com.lanlatra.basic.fragment

/** A fragment whose bound model presenters report to the presenter it provides. */
abstract class BasePresenterFragment(layoutId: Int) : BaseFragment(layoutId) {

    abstract fun providePresenter(): Any
}
