package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus
import com.lanlatra.basic.presentation.BasePresenter

/** Registers the presenter with the bus until its screen is destroyed. */
fun registerWithLifecycle(bus: Bus, presenter: BasePresenter<out LifecycleOwner>) {
    bus.register(presenter)
    presenter.view.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) bus.unregister(presenter)
    })
}
