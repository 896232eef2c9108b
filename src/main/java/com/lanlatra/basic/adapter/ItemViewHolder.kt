package com.lanlatra.basic.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.lanlatra.basic.util.ImageLoadUtils

open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun getContext() = itemView.context

    /**
     * Searches itemView on every call; nothing is cached.
     */
    fun <T : View> findViewById(id: Int): T = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence?) {
        // A null text empties the view.
        findViewById<TextView>(id).text = text
    }

    fun setTextRes(id: Int, textId: Int) {
        findViewById<TextView>(id).setText(textId)
    }

    fun setSelected(id: Int, selected: Boolean) {
        findViewById<View>(id).isSelected = selected
    }

    fun setOnClickListener(id: Int, listener: View.OnClickListener?) {
        // A null listener removes the click handler.
        findViewById<View>(id).setOnClickListener(listener)
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        itemView.setOnClickListener(listener)
    }

    /** Loads the image at url (relative to the server) into the image view, with the options given. */
    fun setImage(id: Int, url: String?, options: RequestBuilder<Drawable>.() -> Unit) =
        ImageLoadUtils.load(findViewById(id), url, options)
}
