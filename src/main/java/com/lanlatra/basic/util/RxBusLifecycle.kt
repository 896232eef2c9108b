package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus

/** Registers the target (the owner itself by default) with the bus until the owner is destroyed. */
fun Bus.bindRx(owner: LifecycleOwner, target: Any = owner) {
    register(target)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) unregister(target)
    })
}
