package com.lanlatra.basic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

/** A holder that inflates the layout its view type names, and binds itself by position. */
open class BaseViewHolder(parent: ViewGroup, layoutId: Int) :
    ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Hooks for subclasses; both do nothing unless overridden.
     */
    open fun bind(position: Int) {}

    open fun unbind(position: Int) {}
}
