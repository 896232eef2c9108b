package com.lanlatra.basic.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Listens to a class's global values, from the current one, until the owner is destroyed. */
fun <T> LifecycleOwner.addGlobalListener(type: Class<T>, listener: GlobalConfig.Listener<T>) {
    GlobalConfig.getInstance().addListener(type, listener)
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) GlobalConfig.getInstance().unregister(type, listener)
    })
}
