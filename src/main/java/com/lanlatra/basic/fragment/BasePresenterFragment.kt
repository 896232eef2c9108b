package com.lanlatra.basic.fragment

import com.lanlatra.basic.mvp.PresenterHost

/** A fragment whose bound model presenters report to the presenter it provides. */
abstract class BasePresenterFragment(layoutId: Int) : BaseFragment(layoutId), PresenterHost
