package com.lanlatra.basic.ext

/** A lazy value for the main thread only, without synchronisation. */
fun <T> simpleLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
