/*
 * Lazy delegates that find a view by id on first read and keep it; NONE mode skips locking, so
 * reads belong on one thread.
 */
package com.bindings.android.view

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** The view with this id, looked up on first use. */
fun <T : View> Fragment.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<T>(id) }

fun <T : View> Activity.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

fun <T : View> RecyclerView.ViewHolder.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<T>(id) }
